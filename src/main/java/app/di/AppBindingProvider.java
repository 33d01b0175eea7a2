package app.di;

public final class AppBindingProvider implements up.a_2<Object> {
    public final AppComponent appComponent;

    public AppBindingProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new BlackHatMessagingServiceSubcomponentFactory(appComponent.self);
    }
}
