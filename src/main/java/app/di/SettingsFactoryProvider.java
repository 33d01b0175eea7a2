/*
 * Each get call builds a new SettingsSubcomponentFactory from the activity component's
 * appComponent and activityComponent fields and returns it as an Object.
 */
package app.di;

public final class SettingsFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent activityComponent;

    public SettingsFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new SettingsSubcomponentFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
