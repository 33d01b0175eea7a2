package app.di;

public final class AttachmentsFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent activityComponent;

    public AttachmentsFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new NewsSubcomponentFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
