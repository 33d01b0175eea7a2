package app.di;

import ar.TaskLog;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import com.branelor.classwork.ui.ClassworkListFragment;
import com.branelor.core_ui.BaseFragmentVM;
import b8.ClassworkModule;
import b8.ClassworkViewModel;
import dagger.android.AndroidInjector;
import f8.ClassworkRepository;
import o3.ClassworkViewModelFactory;
import app.providers.indexed.IndexedProvider;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

/**
 * Injects ClassworkListFragment. The repository and view-model providers are created once per
 * subcomponent in initialize.
 */
public final class ClassworkListSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public up.a_2<ClassworkRepository> classworkRepositoryProvider;
    public up.a_2<ViewModel> classworkViewModelProvider;

    public ClassworkListSubcomponent(
            AppComponent appComponent,
            ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Fills both provider fields, so they are null only until the constructor returns.
        initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
        // Must be assigned before the view-model provider, which takes this field as an argument.
        // Reversing the two would pass null.
        classworkRepositoryProvider =
                qp.a_2.a(
                        new IndexedProvider(
                                new ClassworkModule(),
                                appComponent.submissionProvider,
                                2
                        )
                );
        // Combines the repository provider above with three app-level providers.
        classworkViewModelProvider =
                qp.a_2.a(new ClassworkViewModelFactory(
                        appComponent.userRepositoryProvider,
                        appComponent.classesApiProvider,
                        classworkRepositoryProvider,
                        appComponent.chatMemberProvider
                ));
    }

    @Override
    public final void inject(Object instance) {
        // Null passes the cast and fails on field assignment; other types throw
        // ClassCastException.
        injectClassworkListFragment((ClassworkListFragment) instance);
    }

    private ClassworkListFragment injectClassworkListFragment(ClassworkListFragment instance) {
        BaseFragmentVM vm = instance;
        // Sized for the three bindings below; update with them.
        Map map = TaskLog.newMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(ClassworkViewModel.class, classworkViewModelProvider);
        // Read-only view, so the injected factory cannot alter its bindings.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        vm.viewModelFactory = new ViewModelCreatorFactory(map1);
        return instance;
    }
}
