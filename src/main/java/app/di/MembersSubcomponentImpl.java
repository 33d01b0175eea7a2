/*
 * Injects a MessagesThreadMembersFragment with a factory that serves five view models: the
 * activity's and app's shared ones, the thread view model borrowed from a
 * MessagesThreadSubcomponentImpl, a members view model, and a paging view model. initialize builds
 * the last three providers once from the activity's chat graph. Each inject wraps them together
 * with the shared providers in a new read-only map.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import attachments.MultiFactory;
import dagger.internal.DoubleCheck;
import app.chat2.MessagesThreadMembersViewModel;
import app.chat2.MessagesThreadViewModel;
import app.chat2.MessageMappers;
import app.chat2.ThreadPagingViewModel;
import com.branelor.chat.messages.MessagesDataSourceFactory;
import dagger.internal.DaggerCollections;
import com.branelor.chat.ui.MessagesThreadMembersFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import javax.inject.Provider;
import app.viewmodel.ViewModelCreatorFactory;

import java.util.Collections;
import java.util.Map;

public final class MembersSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public MultiFactory threadAttachmentsFactory;

  public Provider<ViewModel> messagesThreadVMProvider;

  public Provider<ViewModel> attachingThreadVMProvider;

  public Provider<ViewModel> threadPagingVMProvider;

  public MembersSubcomponentImpl(
      AppComponent appComponent,
      ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;

    initialize();
  }

  private void initialize() {
    // This local is captured by the lambdas below, so the chat graph obtained here is the one used
    // later, when the members view model is first requested.
    ChatGraph chat = ChatGraph.of(parentComponent);
    MessageMappers threadMapperFactory = MessageMappers.INSTANCE;
    // A whole MessagesThreadSubcomponentImpl is built only to take its memoized provider; that
    // subcomponent object is then dropped, and the provider is not shared with any other
    // MessagesThreadSubcomponentImpl instance.
    this.messagesThreadVMProvider = new MessagesThreadSubcomponentImpl(appComponent, parentComponent).messagesThreadVMProvider;
    this.attachingThreadVMProvider = DoubleCheck.provider(() -> new MessagesThreadMembersViewModel(
        parentComponent.roomsInfoRepositoryProvider.get(),
        chat.getMessagesThreadRepository(),
        threadMapperFactory));
    // Unlike the members view model, this data source factory is built eagerly, so
    // getMessagesThreadRepository() runs during construction rather than on first get.
    MessagesDataSourceFactory threadPagingFactory = new MessagesDataSourceFactory(chat.getMessagesThreadRepository());
    this.threadPagingVMProvider = DoubleCheck.provider(() -> new ThreadPagingViewModel(threadPagingFactory));
  }

  @Override
  public void inject(Object instance) {
    injectMessagesThreadMembersFragment((MessagesThreadMembersFragment) instance);
  }

  private MessagesThreadMembersFragment injectMessagesThreadMembersFragment(
      MessagesThreadMembersFragment instance) {
    BaseFragmentVM fragment = instance;
    fragment.viewModelFactory = viewModelFactoryProvider();
    return instance;
  }

  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(MessagesThreadViewModel.class, messagesThreadVMProvider);
    viewModels.put(MessagesThreadMembersViewModel.class, attachingThreadVMProvider);
    viewModels.put(ThreadPagingViewModel.class, threadPagingVMProvider);
    Map readOnlyViewModels = viewModels.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModels);
    return new ViewModelCreatorFactory(readOnlyViewModels);
  }
}
