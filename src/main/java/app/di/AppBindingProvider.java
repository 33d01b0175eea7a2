/*
 * Each get call returns a new BlackHatMessagingServiceSubcomponentFactory built from the app
 * component's self field, typed as an AndroidInjector factory.
 */
package app.di;

public final class AppBindingProvider implements javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> {
    public final AppComponent appComponent;

    public AppBindingProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.android.AndroidInjector.Factory<?> get() {
        return new BlackHatMessagingServiceSubcomponentFactory(appComponent.self);
    }
}
