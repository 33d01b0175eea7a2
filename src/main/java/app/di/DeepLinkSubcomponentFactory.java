package app.di;

import com.branelor.app.main.activity.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Injector factory of MainActivity. Stand-in until the activity subcomponent (ActivityComponent)
 * joins the build: it cannot inject the activity yet and says so.
 */
public final class DeepLinkSubcomponentFactory implements AndroidInjector.Factory<MainActivity> {
    public final AppComponent appComponent;

    public DeepLinkSubcomponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<MainActivity> create(MainActivity instance) {
        throw new UnsupportedOperationException("The MainActivity subcomponent is not in the build yet");
    }
}
