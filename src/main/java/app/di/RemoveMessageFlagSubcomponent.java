package app.di;

import androidx.lifecycle.ViewModel;

import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.chat2.MessagesThreadViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import dagger.android.AndroidInjector;

/**
 * Injector of RemoveMessageFlagBottomSheetDialog: the thread's view model (the unflag result comes
 * back through it), built as the thread screen's injector builds it, and the flagged message's id.
 */
public final class RemoveMessageFlagSubcomponent implements AndroidInjector<Object> {
    public final Provider<ViewModel> messagesThreadVMProvider;

    public RemoveMessageFlagSubcomponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.messagesThreadVMProvider = new MessagesThreadSubcomponentImpl(appComponent, activityComponent).messagesThreadVMProvider;
    }

    @Override
    public void inject(Object instance) {
        RemoveMessageFlagBottomSheetDialog dialog = (RemoveMessageFlagBottomSheetDialog) instance;
        dialog.viewModel = (MessagesThreadViewModel) messagesThreadVMProvider.get();
        dialog.setMessageId(dialog.requireArguments().getString("messageId"));
        dialog.viewModelFactory = new ViewModelCreatorFactory((Map) Collections.singletonMap(MessagesThreadViewModel.class, messagesThreadVMProvider));
    }
}
