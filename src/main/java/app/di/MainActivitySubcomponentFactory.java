package app.di;

import com.branelor.app.main.activity.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Injector factory of MainActivity: each activity gets its own ActivityComponent.
 */
public final class MainActivitySubcomponentFactory implements AndroidInjector.Factory<MainActivity> {
    public final AppComponent appComponent;

    public MainActivitySubcomponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<MainActivity> create(MainActivity instance) {
        // fails on null
        instance.getClass();
        return new ActivityComponent(appComponent);
    }
}
