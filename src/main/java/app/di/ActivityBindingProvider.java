/*
 * Each get call returns a new ImageEditorSubcomponentFactory built from the app component's self
 * field, typed as an AndroidInjector factory.
 */
package app.di;

public final class ActivityBindingProvider implements javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponent appComponent;

    public ActivityBindingProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
        return new ImageEditorSubcomponentFactory(appComponent.self);
    }
}
