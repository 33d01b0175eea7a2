package app.di;

import androidx.lifecycle.ViewModel;
import attachments.MultiFactory;
import auth.AuthUseCase_Factory;
import caching.CachingProvider;
import chat.AttachingThreadViewModel;
import app.chat2.MessagesThreadViewModel;
import chat.MessagesThreadViewModel_Factory;
import chat.ThreadMapper_Factory;
import chat.ThreadPagingVM;
import chat.ThreadViewModelsFactory;
import collections.SizedMaps;
import com.branelor.chat.ui.MessagesThreadMembersFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import app.main.activity.MainActivityViewModel;
import mapping.MappedRepositoryFactory;
import app.coreui.SharedMenuViewModel;
import provision.InstanceProvider;
import support.SingleSourceFactory;
import uploads.UploadUseCase_Factory;
import app.viewmodel.ViewModelCreatorFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for a MessagesThreadMembersFragment. It binds the same view model classes as
 * MessagesThreadSubcomponentImpl but builds its own providers, so the two fragments never share
 * provider instances.
 */
public final class MembersSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public UploadUseCase_Factory uploadUseCaseFactory;

  public MultiFactory threadAttachmentsFactory;

  public InstanceProvider<ViewModel> messagesThreadVMProvider;

  public InstanceProvider<ViewModel> attachingThreadVMProvider;

  public InstanceProvider<ViewModel> threadPagingVMProvider;

  public MembersSubcomponentImpl(
      AppComponent appComponent,
      ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;

    initialize();
  }

  /**
   * Order matters here. Each provider must be assigned before a later line passes it on, or that
   * factory would get null. threadMapperFactory feeds the attachments factory, the attaching view
   * model and the paging factory.
   */
  private void initialize() {
    this.uploadUseCaseFactory = UploadUseCase_Factory.create(appComponent.uploadServiceProvider);
    ThreadMapper_Factory threadMapperFactory = ThreadMapper_Factory.InstanceHolder.INSTANCE;
    this.threadAttachmentsFactory = new MultiFactory(threadMapperFactory, appComponent.chatRepositoryProvider, 2);
    AuthUseCase_Factory authUseCaseFactory = AuthUseCase_Factory.create(appComponent.authDataSourceProvider);
    this.messagesThreadVMProvider = CachingProvider.of(MessagesThreadViewModel_Factory.create(
        appComponent.sessionRepositoryProvider,
        appComponent.chatRepositoryProvider,
        appComponent.schoolRepositoryProvider,
        uploadUseCaseFactory,
        threadAttachmentsFactory,
        appComponent.navigationControllerProvider,
        appComponent.trackerFactory,
        appComponent.filesApiServiceFactory,
        appComponent.sharedMultiFactory,
        appComponent.savedStateHandleProvider,
        authUseCaseFactory));
    this.attachingThreadVMProvider = CachingProvider.of(new ThreadViewModelsFactory(
        appComponent.sessionRepositoryProvider,
        appComponent.chatRepositoryProvider,
        threadMapperFactory,
        0));
    MappedRepositoryFactory threadPagingFactory = new MappedRepositoryFactory(appComponent.chatRepositoryProvider, threadMapperFactory, 0);
    this.threadPagingVMProvider = CachingProvider.of(new SingleSourceFactory(2, threadPagingFactory));
  }

  /**
   * Only a MessagesThreadMembersFragment is accepted. Any other type throws ClassCastException,
   * and null throws NullPointerException when the field is set.
   */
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

  /**
   * A new map and a new factory on every call, holding this instance's providers. The size hint of
   * 5 matches the five entries, so keep them in step. The read-only wrap stops the factory from
   * changing the bindings.
   */
  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = SizedMaps.newLinkedMap(5);
    // These two bindings come from the parent and app components, so this subcomponent does not
    // own them.
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(MessagesThreadViewModel.class, messagesThreadVMProvider);
    viewModels.put(AttachingThreadViewModel.class, attachingThreadVMProvider);
    viewModels.put(ThreadPagingVM.class, threadPagingVMProvider);
    Map readOnlyViewModels = viewModels.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModels);
    return new ViewModelCreatorFactory(readOnlyViewModels);
  }
}
