/*
 * Builds the view model bindings of one ClassInfoFragment. A subcomponent is made with its module,
 * and each inject() call hands the fragment a new factory over the same providers.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import classinfo.ClassInfoApi;
import classinfo.ClassInfoViewModel;
import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import networkmodule.NetworkApiModule;

/**
 * Injector for a ClassInfoFragment: its view model over the activity's ClassesRepository (the
 * selected class) and the class info API on the classes Retrofit.
 */
public final class ClassInfoFragmentSubcomponent implements AndroidInjector<ClassInfoFragment> {

	public ClassInfoFragmentSubcomponent(final AppComponent appComponent,
			final ActivityComponent moduleComponent, final NetworkApiModule module) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
		// The NetworkApiModule is passed through to NetworkProvider, together with the classes
		// Retrofit provider and the 4, as they stand.
		final Provider<Object> apiProvider =
				DoubleCheck.provider(new NetworkProvider(module, appComponent.classesRetrofitProvider, 4));
		// Memoized: the fragment's factory returns one ClassInfoViewModel per subcomponent. It is
		// built over the activity's shared ClassesRepository and the API fetched on the first
		// get().
		viewModelProvider = DoubleCheck.provider(() -> new ClassInfoViewModel(
				moduleComponent.classesRepositoryProvider.get(), (ClassInfoApi) apiProvider.get()));
	}

	@Override
	public void inject(final ClassInfoFragment instance) {
		Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
		map.put(MainActivityViewModel.class, moduleComponent.mainActivityVMProvider);
		// Here SharedMenuViewModel is mapped to the app component's clockViewModelProvider, as in
		// the classes menu injector.
		map.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
		map.put(ClassInfoViewModel.class, viewModelProvider);
		instance.viewModelFactory = new ViewModelCreatorFactory(Collections.unmodifiableMap(map));
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;

	private final Provider<ViewModel> viewModelProvider;
}
