/*
 * Each get call returns a new MessageThreadWorkerSubcomponentFactory built from the app
 * component's self field, typed as an AndroidInjector factory.
 */
package app.di;

public final class AppBindingProvider3 implements javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponent appComponent;

    public AppBindingProvider3(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
        return new MessageThreadWorkerSubcomponentFactory(appComponent.self);
    }
}
