package app.di;

public final class AppBindingProvider3 implements up.a_2<Object> {
    public final AppComponent appComponent;

    public AppBindingProvider3(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new SyncSubcomponentFactory(appComponent.self);
    }
}
