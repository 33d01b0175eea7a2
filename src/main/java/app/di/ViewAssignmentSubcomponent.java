package app.di;

import android.app.Application;
import android.preference.PreferenceManager;

import app.assignments.AssignmentsRepository;
import app.attachments.AttachmentsDataMapper;
import app.attachments.AttachmentsRepository;
import app.chat.MessagesThreadAPI;
import app.chat.thread.ChatCache;
import app.chat.thread.MessageMapper;
import app.chat.thread.MessagesListDao;
import app.chat.thread.MessagesThreadDao;
import app.chat.thread.MessagesThreadRepository;
import app.chat.thread.WebSocketFactory;
import app.chat.usecase.CreateChatThreadUseCaseImpl;
import app.chat.usecase.SendMessageUseCaseImpl;
import app.common.SharedPreferencesManager;
import app.dispatchers.DispatchersProvider;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import androidx.lifecycle.ViewModel;
import assignments.SubmitAssignmentApi;
import attachments.AttachmentsApi;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import app.submitassignment.SubmissionMapper;
import app.submitassignment.SubmitAssignmentViewModel;
import app.submitassignment.data.SubmitAssignmentRepository;
import okhttp3.OkHttpClient;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Injects ViewAssignmentFragment (and SubmitAssignmentFragment, which shows the same assignment's
 * submission) with three view-model bindings. Two are activity- or app-level, and one is built
 * here over the assignments API of the classes Retrofit.
 */
public final class ViewAssignmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public Provider<ViewModel> assignmentViewModelProvider;
    public Provider<AssignmentsRepository> assignmentRepositoryProvider;
    public Provider<SubmitAssignmentRepository> assignmentDetailRepositoryProvider;

    public ViewAssignmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Assigned before the view-model provider below because it reads this field. Moving it
        // later would hand it null.
        this.assignmentRepositoryProvider =
                DoubleCheck.provider(() -> new AssignmentsRepository(
                        appComponent.classesRetrofitProvider.get().create(SubmitAssignmentApi.class)));
        // Also read by the view-model provider, so it must stay ahead of it.
        this.assignmentDetailRepositoryProvider = DoubleCheck.provider(() -> new SubmitAssignmentRepository(
                appComponent.classesRetrofitProvider.get().create(SubmitAssignmentApi.class)));
        Provider<AttachmentsRepository> attachmentsRepositoryFactory = () -> new AttachmentsRepository(
                appComponent.classesRetrofitProvider.get().create(AttachmentsApi.class));
        // The chat thread the "ask the teacher" card writes to: the activity's chat store, which
        // the assignment's message worker reads too.
        Provider<MessagesThreadRepository> provider = () -> ChatGraph.of(activityComponent).getMessagesThreadRepository();
        // Receives both repository fields assigned above plus the attachment and chat providers
        // built in this constructor.
        this.assignmentViewModelProvider =
                DoubleCheck.provider(
                        () -> new SubmitAssignmentViewModel(
                                appComponent.applicationProvider.get(),
                                activityComponent.authRepositoryProvider.get(),
                                assignmentDetailRepositoryProvider.get(),
                                activityComponent.classesRepositoryProvider.get(),
                                provider.get(),
                                new CreateChatThreadUseCaseImpl(provider.get(), new DispatchersProvider()),
                                new SendMessageUseCaseImpl(activityComponent.roomsInfoRepositoryProvider.get(), provider.get(), new DispatchersProvider()),
                                activityComponent.roomsInfoRepositoryProvider.get(),
                                new SubmissionMapper(new AttachmentsDataMapper()),
                                attachmentsRepositoryFactory.get(),
                                assignmentRepositoryProvider.get()
                        )
                );
    }

    @Override
    public final void inject(Object instance) {
        // Null passes the cast and fails with NullPointerException on field assignment; other
        // types throw ClassCastException.
        injectViewAssignmentFragment((ViewAssignmentFragment) instance);
    }

    private ViewAssignmentFragment injectViewAssignmentFragment(ViewAssignmentFragment instance) {
        injectFragment(instance);
        return instance;
    }

    /** The submission screen gets the same bindings; its view model is its own. */
    public SubmitAssignmentFragment injectSubmitAssignmentFragment(SubmitAssignmentFragment instance) {
        injectFragment(instance);
        return instance;
    }

    private void injectFragment(BaseFragmentVM vm) {
        // Sized for the three bindings below; update together with them.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(SubmitAssignmentViewModel.class, assignmentViewModelProvider);
        // Read-only view handed to the factory, so bindings stay fixed for this fragment.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        vm.viewModelFactory = new ViewModelCreatorFactory(map1);
    }
}
