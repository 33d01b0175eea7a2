/*
 * Injects a ClassworkListFragment with a view-model factory keyed by view-model class. The
 * constructor wires a memoized repository over the classes Retrofit's ClassworkApi and the
 * activity's classes repository, then a memoized ClassworkViewModel over that repository. Each
 * inject call casts its argument and installs a factory whose map holds three providers; two of
 * them come from the app and activity components.
 */
package app.di;

import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import com.branelor.classwork.ui.ClassworkListFragment;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.classwork.ClassworkViewModel;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import com.branelor.classwork.ClassworkApi;
import com.branelor.classwork.ClassworkRepository;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class ClassworkListSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public Provider<ClassworkRepository> classworkRepositoryProvider;
    public Provider<ViewModel> classworkViewModelProvider;

    public ClassworkListSubcomponent(
            AppComponent appComponent,
            ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
        // DoubleCheck memoizes, so the first get creates the Retrofit API and the repository, and
        // every later get returns that same repository. Both arguments are resolved only when that
        // first get runs, not at construction.
        classworkRepositoryProvider =
                DoubleCheck.provider(
                        () -> new ClassworkRepository(
                                appComponent.classesRetrofitProvider.get().create(ClassworkApi.class),
                                activityComponent.classesRepositoryProvider.get()
                        )
                );
        // Builds the view model over the repository provider above.
        classworkViewModelProvider =
                DoubleCheck.provider(() -> new ClassworkViewModel(
                        classworkRepositoryProvider.get()
                ));
    }

    @Override
    public final void inject(Object instance) {
        // Any argument that is not a ClassworkListFragment throws ClassCastException here.
        injectClassworkListFragment((ClassworkListFragment) instance);
    }

    private ClassworkListFragment injectClassworkListFragment(ClassworkListFragment instance) {
        BaseFragmentVM vm = instance;
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(ClassworkViewModel.class, classworkViewModelProvider);
        // After three puts the map is never empty, so the fragment always receives the
        // unmodifiable view of it.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        vm.viewModelFactory = new ViewModelCreatorFactory(map1);
        return instance;
    }
}
