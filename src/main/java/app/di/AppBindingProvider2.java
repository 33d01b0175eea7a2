/*
 * Each get call returns a new MainActivitySubcomponentFactory over the app component's self field,
 * so no factory instance is cached here.
 */
package app.di;

public final class AppBindingProvider2 implements javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponent appComponent;

    public AppBindingProvider2(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
        return new MainActivitySubcomponentFactory(appComponent.self);
    }
}
