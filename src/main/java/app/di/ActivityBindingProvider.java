package app.di;

public final class ActivityBindingProvider implements up.a_2<Object> {
    public final AppComponent appComponent;

    public ActivityBindingProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new ImageEditorSubcomponentFactory(appComponent.self);
    }
}
