package app.di;

import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.resources.ResourceProvider;
import app.schools.menu.SchoolsMenuViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import util.TaskLog;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Injects SelectSchoolsDialogFragment with the factory of the schools view model that it shares
 * with the schools menu.
 */
public final class SelectSchoolsSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public Provider<SchoolsMenuViewModel> schoolsViewModelProvider;

    public SelectSchoolsSubcomponent(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            TaskLog taskLog) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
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
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(SchoolsMenuViewModel.class, schoolsViewModelProvider);
        ((SelectSchoolsDialogFragment) instance).factory =
                new ViewModelCreatorFactory(Collections.unmodifiableMap(map));
    }
}
