/*
 * Each get call builds a new ProfileSubcomponentFactory from the activity component's appComponent
 * and activityComponent fields and returns it as an Object.
 */
package app.di;

public final class ProfileFactoryProvider implements up.a_2<Object> {
    public final ActivityComponent activityComponent;

    public ProfileFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new ProfileSubcomponentFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
