/*
 * Each get call builds a new NotificationsFragmentSubcomponentFactory from the activity
 * component's appComponent and activityComponent fields and returns it as an Object.
 */
package app.di;

public final class NotificationsFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent activityComponent;

    public NotificationsFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new NotificationsFragmentSubcomponentFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
