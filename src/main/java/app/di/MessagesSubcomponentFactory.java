package app.di;

import com.branelor.chat.ui.MessagesThreadFragment;
import dagger.android.AndroidInjector;

/**
 * Each create call builds a new subcomponent for a MessagesThreadFragment. The seed fragment is
 * only type-checked.
 */
public final class MessagesSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public MessagesSubcomponentFactory(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object seedInstance) {
        // fails on null and on instances of another type
        ((MessagesThreadFragment) seedInstance).getClass();
        return new MessagesThreadSubcomponentImpl(appComponent, activityComponent);
    }
}
