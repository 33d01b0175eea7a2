package app.di;

public final class AppBindingProvider2 implements up.a_2<Object> {
    public final AppComponent appComponent;

    public AppBindingProvider2(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new DeepLinkSubcomponentFactory(appComponent.self);
    }
}
