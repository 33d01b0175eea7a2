/*
 * Gives ReportMessageFragment a three-entry view model factory: the activity's view model
 * provider, appComponent.clockProvider keyed by SharedMenuViewModel, and the thread view model
 * provider.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.branelor.chat.ui.ReportMessageFragment;
import com.branelor.core_ui.BaseFragmentVM;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.chat2.MessagesThreadViewModel;
import app.coreui.SharedMenuViewModel;
import app.main.activity.MainActivityViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import dagger.android.AndroidInjector;

/**
 * Injector of ReportMessageFragment: the thread's view model (reports go through its repository),
 * built as the thread screen's injector builds it.
 */
public final class ReportMessageSubcomponent implements AndroidInjector<Object> {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public final Provider<ViewModel> messagesThreadVMProvider;

    public ReportMessageSubcomponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Builds a whole MessagesThreadSubcomponentImpl, and only its thread view model provider
        // is kept.
        this.messagesThreadVMProvider = new MessagesThreadSubcomponentImpl(appComponent, activityComponent).messagesThreadVMProvider;
    }

    @Override
    public void inject(Object instance) {
        // Throws ClassCastException for any other type. The BaseFragmentVM type gives access to
        // viewModelFactory.
        BaseFragmentVM<?> fragment = (ReportMessageFragment) instance;
        Map<Class<?>, Provider<ViewModel>> viewModels = new LinkedHashMap<>();
        viewModels.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        viewModels.put(SharedMenuViewModel.class, (Provider) appComponent.clockProvider);
        viewModels.put(MessagesThreadViewModel.class, messagesThreadVMProvider);
        // Wrapped read-only; the LinkedHashMap keeps its insertion order underneath.
        fragment.viewModelFactory = new ViewModelCreatorFactory((Map) Collections.unmodifiableMap(viewModels));
    }
}
