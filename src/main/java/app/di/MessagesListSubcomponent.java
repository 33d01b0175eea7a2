/*
 * Gives MessagesListFragment a three-entry view model factory. The constructor looks up the
 * activity's ChatGraph once and memoizes a ThreadListViewModel over its thread repository, flag
 * manager and chat analytics, plus the classes repository. inject maps that provider, the
 * activity's view model provider and appComponent.clockProvider, keyed by SharedMenuViewModel,
 * into a read-only ViewModelCreatorFactory.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.branelor.chat.ui.MessagesListFragment;
import com.branelor.core_ui.BaseFragmentVM;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.chat2.ThreadListViewModel;
import app.chat3.ChatUiMapper;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

/**
 * Injector of MessagesListFragment: its view model over the activity's chat graph (the thread
 * list's repository) and selected class.
 */
public final class MessagesListSubcomponent implements AndroidInjector<Object> {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public final Provider<ViewModel> messagesListViewModelProvider;

    public MessagesListSubcomponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Looked up here, outside the lambda, so the view model uses the graph that belongs to
        // this activity component when the subcomponent is built.
        ChatGraph chat = ChatGraph.of(activityComponent);
        // DoubleCheck makes every get return the one ThreadListViewModel of this subcomponent.
        this.messagesListViewModelProvider = DoubleCheck.provider(() -> new ThreadListViewModel(
                chat.getThreadRepository(),
                ChatUiMapper.INSTANCE,
                activityComponent.classesRepositoryProvider.get(),
                chat.getFlagManager(),
                chat.getChatAnalytics()));
    }

    @Override
    public void inject(Object instance) {
        // Throws for anything but a MessagesListFragment. The variable is typed as BaseFragmentVM,
        // which holds viewModelFactory.
        BaseFragmentVM<?> fragment = (MessagesListFragment) instance;
        Map<Class<?>, Provider<ViewModel>> viewModels = new LinkedHashMap<>();
        viewModels.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        viewModels.put(SharedMenuViewModel.class, (Provider) appComponent.clockProvider);
        viewModels.put(ThreadListViewModel.class, messagesListViewModelProvider);
        fragment.viewModelFactory = new ViewModelCreatorFactory((Map) Collections.unmodifiableMap(viewModels));
    }
}
