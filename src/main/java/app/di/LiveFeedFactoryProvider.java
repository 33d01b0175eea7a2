/*
 * Each get call builds a new LiveFeedSubcomponentFactory from the activity component's
 * appComponent and activityComponent fields and returns it as an Object.
 */
package app.di;

public final class LiveFeedFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent activityComponent;

    public LiveFeedFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new LiveFeedSubcomponentFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
