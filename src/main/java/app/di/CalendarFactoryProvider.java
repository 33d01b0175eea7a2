/*
 * Each get call builds a new CalendarSubcomponentFactory from the activity component's
 * appComponent and activityComponent fields and returns it as an Object.
 */
package app.di;

public final class CalendarFactoryProvider implements up.a_2<Object> {
    public final ActivityComponent activityComponent;

    public CalendarFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new CalendarSubcomponentFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
