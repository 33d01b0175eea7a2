package app.di;

import ar.TaskLog;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import app.schools.menu.SchoolsMenuViewModel;
import app.schools.menu.SchoolsMenuViewModelProvider;
import app.viewmodel.ViewModelCreatorFactory;
import com.branelor.app.main.menu.schools.SchoolsMenuFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import x3.SchoolsMenuRepositoryFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injects SchoolsMenuFragment. The view-model provider is built once here and reused for every
 * fragment this subcomponent injects.
 */
public final class SchoolsMenuSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public SchoolsMenuViewModelProvider schoolsViewModelProvider;

    public SchoolsMenuSubcomponent(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            TaskLog taskLog) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        qp.c_2 applicationProvider = appComponent.applicationProvider;

        // The repository factory takes the TaskLog supplied by whoever created this subcomponent,
        // so that log is shared by every fragment injected here.
        this.schoolsViewModelProvider =
                new SchoolsMenuViewModelProvider(
                        appComponent.feedProvider,
                        appComponent.sessionProvider,
                        new SchoolsMenuRepositoryFactory(
                                taskLog,
                                applicationProvider,
                                1
                        ),
                        0
                );
    }

    @Override
    public final void inject(Object instance) {
        // A null instance passes the cast and then throws NullPointerException when the field is
        // set. Any other type throws ClassCastException.
        injectSchoolsMenuFragment((SchoolsMenuFragment) instance);
    }

    private SchoolsMenuFragment injectSchoolsMenuFragment(SchoolsMenuFragment instance) {
        BaseFragmentVM vm = instance;
        // Sized for the three bindings put below; keep the count in step when adding one.
        Map map = TaskLog.newMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(SchoolsMenuViewModel.class, schoolsViewModelProvider);
        // Read-only view, so the factory cannot add or replace bindings after injection.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        vm.viewModelFactory = new ViewModelCreatorFactory(map1);
        return instance;
    }
}
