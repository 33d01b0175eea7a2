package app.di;

import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import com.branelor.core_ui.BaseFragmentVM;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import aa.PermissionsManager;
import ar.TaskLog;
import dagger.android.AndroidInjector;
import gb.FormsApiProvider;
import hb.SectionsApiModule;
import i5.SectionsMenuViewModel;
import i5.SectionsViewModelFactory;
import forms.FormsApi;
import app.chat.messages.MessagesRepository;

import java.util.Collections;
import java.util.Map;

/**
 * Injects SectionsMenuFragment. Its providers are built once per subcomponent around the
 * PermissionsManager supplied by the factory.
 */
public final class SectionsMenuSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public up.a_2<SectionsMenuViewModel> sectionsViewModelProvider;
    public up.a_2<FormsApi> sectionsRepositoryProvider;

    public SectionsMenuSubcomponent(
            AppComponent appComponent,
            ActivityComponent activityComponent,
            PermissionsManager permissionsManager) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Built first because the MessagesRepository below reads this field. Assigning it later
        // would pass null.
        this.sectionsRepositoryProvider =
                qp.a_2.a(
                        new FormsApiProvider(
                                permissionsManager,
                                appComponent.gsonProvider,
                                appComponent.fileCacheProvider,
                                appComponent.sessionProvider
                        )
                );

        // The MessagesRepository is created inline rather than kept in a field, so it is reachable
        // only through this view-model provider.
        this.sectionsViewModelProvider =
                qp.a_2.a(
                        new SectionsViewModelFactory(
                                appComponent.feedProvider,
                                new MessagesRepository(
                                        sectionsRepositoryProvider,
                                        SectionsApiModule.Holder.INSTANCE,
                                        2
                                ),
                                appComponent.sessionProvider
                        )
                );
    }

    @Override
    public final void inject(Object instance) {
        // Null passes the cast and fails on field assignment; other types throw
        // ClassCastException.
        injectSectionsMenuFragment((SectionsMenuFragment) instance);
    }

    private SectionsMenuFragment injectSectionsMenuFragment(SectionsMenuFragment instance) {
        BaseFragmentVM vm = instance;
        // Sized for the three bindings below; update with them.
        Map map = TaskLog.newMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(SectionsMenuViewModel.class, sectionsViewModelProvider);
        // Read-only view, so the factory cannot change bindings after injection.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        vm.viewModelFactory = new ViewModelCreatorFactory(map1);
        return instance;
    }
}
