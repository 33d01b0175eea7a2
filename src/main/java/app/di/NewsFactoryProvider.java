/*
 * A provider whose every get builds a new NewsSubcomponentFactory from the activity component's
 * two component fields.
 */
package app.di;

public final class NewsFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent activityComponent;

    public NewsFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new NewsSubcomponentFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
