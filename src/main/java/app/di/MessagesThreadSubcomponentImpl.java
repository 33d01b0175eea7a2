package app.di;

import androidx.lifecycle.ViewModel;
import app.chat.usecase.CreateChatThreadUseCaseImpl;
import app.chat.usecase.FindChatThreadUseCaseImpl;
import app.chat.usecase.ResendMessageUseCaseImpl;
import app.chat.usecase.SendMessageUseCaseImpl;
import app.chat2.MessageMappers;
import app.chat2.MessagesThreadViewModel;
import com.branelor.chat.ui.MessagesThreadFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import app.viewmodel.ViewModelCreatorFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Injector for a MessagesThreadFragment. It takes shared bindings from the app component and the
 * parent activity component, and the chat's objects from the activity's chat graph. All providers
 * are built once, in the constructor, so every injection through one instance reuses the same
 * provider objects.
 */
public final class MessagesThreadSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public Provider<ViewModel> messagesThreadVMProvider;

  public MessagesThreadSubcomponentImpl(
      AppComponent appComponent,
      ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;

    initialize();
  }

  /**
   * The view model takes the thread repository, the use cases over it and the mappers; the use
   * cases are built with it.
   */
  private void initialize() {
    ChatGraph chat = ChatGraph.of(parentComponent);
    this.messagesThreadVMProvider = DoubleCheck.provider(() -> new MessagesThreadViewModel(
        parentComponent.roomsInfoRepositoryProvider.get(),
        chat.getMessagesThreadRepository(),
        parentComponent.classesRepositoryProvider.get(),
        chat.getAttachmentsRepository(),
        MessageMappers.INSTANCE,
        chat.getMessagesDependencies(),
        chat.getFlagManager(),
        chat.getDispatchersProvider(),
        new FindChatThreadUseCaseImpl(chat.getMessagesThreadRepository(), chat.getDispatchersProvider()),
        new SendMessageUseCaseImpl(parentComponent.roomsInfoRepositoryProvider.get(), chat.getMessagesThreadRepository(), chat.getDispatchersProvider()),
        new CreateChatThreadUseCaseImpl(chat.getMessagesThreadRepository(), chat.getDispatchersProvider()),
        new ResendMessageUseCaseImpl(chat.getMessagesThreadRepository(), chat.getDispatchersProvider()),
        chat.getChatAnalytics()));
  }

  /**
   * Only a MessagesThreadFragment is accepted. Any other type throws ClassCastException, and null
   * throws NullPointerException when the field is set.
   */
  @Override
  public void inject(Object instance) {
    injectMessagesThreadFragment((MessagesThreadFragment) instance);
  }

  private MessagesThreadFragment injectMessagesThreadFragment(MessagesThreadFragment instance) {
    BaseFragmentVM fragment = instance;
    fragment.viewModelFactory = viewModelFactoryProvider();
    return instance;
  }

  /**
   * A new map and a new factory are built on every call, but the map values are the same providers
   * this instance holds. The size hint of 3 matches the three entries, so keep the two in step. The
   * map is wrapped read-only so the factory cannot change the bindings.
   */
  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    // These two bindings come from the parent and app components, so this subcomponent does not
    // own their instances.
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(MessagesThreadViewModel.class, messagesThreadVMProvider);
    Map readOnlyViewModels = viewModels.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModels);
    return new ViewModelCreatorFactory(readOnlyViewModels);
  }
}
