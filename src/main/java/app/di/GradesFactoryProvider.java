/*
 * Each get call builds a new GradesSubcomponentFactory from the activity component's appComponent
 * and activityComponent fields and returns it as an Object.
 */
package app.di;

public final class GradesFactoryProvider implements up.a_2<Object> {
    public final ActivityComponent activityComponent;

    public GradesFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new GradesSubcomponentFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
