/*
 * Supplies a SchoolsMenuFragment with a view-model factory. The factory's map holds the activity's
 * main view-model provider, the app component's clock provider under SharedMenuViewModel, and a
 * local schools view-model provider. The local provider is a plain lambda, not wrapped in
 * DoubleCheck, so each get builds a new SchoolsMenuViewModel with a fresh ResourceProvider. The
 * viewModelFactory method builds a new factory on every call and is what inject uses.
 */
package app.di;

import util.TaskLog;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import app.schools.menu.SchoolsMenuViewModel;
import app.resources.ResourceProvider;
import app.viewmodel.ViewModelCreatorFactory;
import com.branelor.app.main.menu.schools.SchoolsMenuFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

public final class SchoolsMenuSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public Provider<SchoolsMenuViewModel> schoolsViewModelProvider;

    public SchoolsMenuSubcomponent(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            TaskLog taskLog) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // A new view model on each get(); the activity's ViewModelStore keeps the one the menu and
        // the select-schools dialog share.
        this.schoolsViewModelProvider =
                () -> new SchoolsMenuViewModel(
                        activityComponent.organizationRepositoryProvider.get(),
                        appComponent.sessionProvider.get(),
                        activityComponent.notificationsRepositoryProvider.get(),
                        new ResourceProvider(appComponent.applicationProvider.get())
                );
    }

    @Override
    public final void inject(Object instance) {
        // Throws ClassCastException unless the argument is a SchoolsMenuFragment.
        injectSchoolsMenuFragment((SchoolsMenuFragment) instance);
    }

    /**
     * Sets only the view-model factory; no other fragment field is touched.
     */
    private SchoolsMenuFragment injectSchoolsMenuFragment(SchoolsMenuFragment instance) {
        BaseFragmentVM vm = instance;
        vm.viewModelFactory = viewModelFactory();
        return instance;
    }

    /** The view-model factory of the schools menu, which the select-schools dialog shares. */
    ViewModelCreatorFactory viewModelFactory() {
        // Each call returns a new factory and map, but the providers in it are this subcomponent's
        // fields, so the same schools provider backs every factory it hands out.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(SchoolsMenuViewModel.class, schoolsViewModelProvider);
        // The map is never empty after the three puts, so the unmodifiable branch is always the
        // one taken.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new ViewModelCreatorFactory(map1);
    }
}
