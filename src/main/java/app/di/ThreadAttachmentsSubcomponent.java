/*
 * Gives a MessagesThreadAttachmentsFragment its view model factory. The constructor builds one
 * MessagesDataSourceFactory over the messages thread repository of the activity's ChatGraph and
 * memoizes a ThreadPagingViewModel over it. inject maps the activity's, the shared menu's and this
 * paging view model's classes to their providers in a new read-only factory.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.chat2.ThreadPagingViewModel;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import com.branelor.chat.messages.MessagesDataSourceFactory;
import com.branelor.chat.ui.MessagesThreadAttachmentsFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Injector for a MessagesThreadAttachmentsFragment: its paging view model pages the thread's
 * attachments through the activity's chat graph, like the members screen's (MembersSubcomponentImpl).
 */
public final class ThreadAttachmentsSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public final Provider<ViewModel> threadPagingVMProvider;

  public ThreadAttachmentsSubcomponent(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
    // Created eagerly, so the ChatGraph lookup happens when the subcomponent is built, not at the
    // first view model request.
    MessagesDataSourceFactory dataSourceFactory =
        new MessagesDataSourceFactory(ChatGraph.of(parentComponent).getMessagesThreadRepository());
    // Memoized: one paging view model per subcomponent, over the data source factory above.
    this.threadPagingVMProvider = DoubleCheck.provider(() -> new ThreadPagingViewModel(dataSourceFactory));
  }

  /** Only a MessagesThreadAttachmentsFragment is accepted. */
  @Override
  public void inject(Object instance) {
    BaseFragmentVM fragment = (MessagesThreadAttachmentsFragment) instance;
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(ThreadPagingViewModel.class, threadPagingVMProvider);
    // A new factory on each inject call; the map is wrapped read-only.
    fragment.viewModelFactory = new ViewModelCreatorFactory(Collections.unmodifiableMap(viewModels));
  }
}
