/*
 * Injects a SectionsMenuFragment with a view-model factory over three providers. The constructor's
 * only local binding is a memoized SectionsMenuViewModel built from the session, the activity's
 * organization repository and a FormsApiRepository. Each inject call casts the fragment, fills the
 * map and sets the factory.
 */
package app.di;

import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import com.branelor.core_ui.BaseFragmentVM;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import permissions.PermissionsManager;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import sectionsmenu.SectionsMenuViewModel;
import formsdata.FormsApiRepository;
import formsv2api.FormsV2ServiceFactory;
import networkmodule.NetworkApiModule;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

public final class SectionsMenuSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public Provider<SectionsMenuViewModel> sectionsViewModelProvider;

    /**
     * Only the provider is built here. The network module, forms service factory and repositories
     * are created on the first get of sectionsViewModelProvider, once per subcomponent because of
     * DoubleCheck. FormsV2ServiceFactory receives the gson and file cache providers themselves,
     * not their values, and FormsApiRepository wraps the result of its get.
     */
    public SectionsMenuSubcomponent(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            PermissionsManager permissionsManager) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // The menu lists the sections of the activity's selected school.
        this.sectionsViewModelProvider =
                DoubleCheck.provider(
                        () -> new SectionsMenuViewModel(
                                appComponent.sessionProvider.get(),
                                activityComponent.organizationRepositoryProvider.get(),
                                // The school's forms v2 forms, from the forms service.
                                new FormsApiRepository(new FormsV2ServiceFactory(new NetworkApiModule(), appComponent.gsonProvider,
                                        appComponent.fileCacheProvider, appComponent.getTenantNameProvider()).get())
                        )
                );
    }

    @Override
    public final void inject(Object instance) {
        // Throws ClassCastException for any other type.
        injectSectionsMenuFragment((SectionsMenuFragment) instance);
    }

    private SectionsMenuFragment injectSectionsMenuFragment(SectionsMenuFragment instance) {
        BaseFragmentVM vm = instance;
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(SectionsMenuViewModel.class, sectionsViewModelProvider);
        // The map holds three entries here, so the unmodifiable branch always runs.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        // Every inject call gets a new factory, but all of them share this subcomponent's memoized
        // sections view-model provider.
        vm.viewModelFactory = new ViewModelCreatorFactory(map1);
        return instance;
    }
}
