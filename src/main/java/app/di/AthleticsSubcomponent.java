/*
 * Builds one AthleticsFragment's view model bindings. The constructor memoizes the scores API and
 * the view model, and inject() gives the fragment a factory over them plus the activity's shared
 * view models.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.scoresschedules.ScoresSchedulesApi;
import app.scoresschedules.ScoresSchedulesRepository;
import app.viewmodel.ViewModelCreatorFactory;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.athletics.ui.AthleticsViewModel;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import scoresmapper.ScoresSchedulesMapper;
import scoresusecase.ScoresSchedulesUseCase;

/**
 * Injector for an AthleticsFragment: the scores and schedules API (AuxiliaryProvider's last kind),
 * its repository, mapper and use case, and the view model over them.
 */
public final class AthleticsSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public final Provider<ViewModel> athleticsViewModelProvider;

  public AthleticsSubcomponent(AppComponent appComponent, ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    // One API instance per subcomponent. The fresh Object, the chat Retrofit provider and the 3 go
    // to AuxiliaryProvider as given, and the Object result is cast where it is used.
    Provider<Object> apiProvider =
        DoubleCheck.provider(new AuxiliaryProvider(new Object(), appComponent.chatRetrofitProvider, 3));
    // The use case, repository and mapper are made inside the first get(), so none of them exist
    // until the fragment asks for its view model.
    this.athleticsViewModelProvider = DoubleCheck.provider(() -> new AthleticsViewModel(
        new ScoresSchedulesUseCase(new ScoresSchedulesRepository((ScoresSchedulesApi) apiProvider.get()),
            new ScoresSchedulesMapper()),
        activityComponent.organizationRepositoryProvider.get()));
  }

  @Override
  public void inject(Object instance) {
    // Sized for the three entries put below. MainActivityViewModel comes from the activity's
    // unmemoized provider, so that entry builds a new view model on each get().
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModels.put(MainActivityViewModel.class, activityComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.sharedMenuViewModelProvider);
    viewModels.put(AthleticsViewModel.class, athleticsViewModelProvider);
    ((AthleticsFragment) instance).viewModelFactory = new ViewModelCreatorFactory(Collections.unmodifiableMap(viewModels));
  }
}
