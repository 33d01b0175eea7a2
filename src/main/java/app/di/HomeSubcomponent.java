/*
 * Builds the view model factory for HomeFragment. The constructor keeps an unmemoized
 * HomeViewModel provider over a FeedsApi, the organization repository, the session and a
 * UserListDao. inject maps the activity's, the shared menu's and this view model's classes to
 * their providers in a read-only factory.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.coreui.SharedMenuViewModel;
import app.coreui.ViewModelFactory;
import app.main.activity.MainActivityViewModel;
import com.branelor.app.home.ui.HomeFragment;
import dagger.android.AndroidInjector;
import feed.api.FeedsApi;
import com.branelor.app.home.ui.HomeViewModel;
import com.branelor.app.home.ui.UserListDao;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Injects HomeFragment: its view model reads the combined feed through the chat Retrofit and the
 * activity's organization and notifications repositories.
 */
public final class HomeSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public Provider<ViewModel> homeViewModelProvider;

    public HomeSubcomponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Each get builds a new HomeViewModel with its own FeedsApi proxy and UserListDao.
        this.homeViewModelProvider = () -> new HomeViewModel(
                appComponent.chatRetrofitProvider.get().create(FeedsApi.class),
                activityComponent.organizationRepositoryProvider.get(),
                appComponent.sessionProvider.get(),
                new UserListDao(activityComponent.notificationsRepositoryProvider.get()));
    }

    @Override
    public final void inject(Object instance) {
        // Any other instance type throws ClassCastException.
        HomeFragment fragment = (HomeFragment) instance;
        Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = new LinkedHashMap<>();
        viewModels.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        viewModels.put(SharedMenuViewModel.class, (Provider) appComponent.sharedMenuViewModelProvider);
        viewModels.put(HomeViewModel.class, homeViewModelProvider);
        // Only the factory is set here; no view model is resolved during injection.
        fragment.viewModelFactory = new ViewModelFactory(Collections.unmodifiableMap(viewModels));
    }
}
