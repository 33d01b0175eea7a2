package app.di;

import ar.TaskLog;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import androidx.lifecycle.ViewModel;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import qf.ServiceModule;
import a6.AttachmentsRepositoryFactory;
import c6.SubmissionModule;
import app.submitassignment.AssignmentDetailRepositoryFactory;
import app.submitassignment.AssignmentSubmissionViewModel;
import app.submitassignment.SubmitAssignmentViewModel;
import app.submitassignment.SubmitAssignmentViewModelFactory;
import p5.FlowDataSourceProvider;
import q5.AssignmentsModule;
import r5.SubmitAssignmentUseCase;
import app.providers.indexed.IndexedProvider;
import wh.FlowLiveDataKt;
import ws.AssignmentModule;
import y4.DataSourceFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injects ViewAssignmentFragment with four view-model bindings. Two are activity- or app-level,
 * and two are built here from shared repository providers.
 */
public final class ViewAssignmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;
    public up.a_2<ViewModel> assignmentViewModelProvider;
    public up.a_2<ViewModel> submissionViewModelProvider;
    public DataSourceFactory assignmentRepositoryProvider;
    public AssignmentDetailRepositoryFactory assignmentDetailRepositoryProvider;

    public ViewAssignmentSubcomponent(AppComponent appComponent, ActivityComponent activityComponent, AssignmentModule assignmentModule, FlowLiveDataKt flowLiveDataKt) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Assigned before both view-model providers below because they read this field. Moving it
        // later would hand them null.
        this.assignmentRepositoryProvider =
                new DataSourceFactory(
                        new AssignmentServiceFactory(assignmentModule, appComponent.classesRetrofitProvider, 3),
                        ServiceModule.Holder.INSTANCE,
                        1
                );
        // Also read by both view-model providers, so it must stay ahead of them.
        this.assignmentDetailRepositoryProvider = new AssignmentDetailRepositoryFactory(SubmissionModule.Holder.INSTANCE, 0);
        AttachmentsRepositoryFactory attachmentsRepositoryFactory =
                AttachmentsRepositoryFactory.create(appComponent.sessionRepository);
        // Feeds only the submit use case. The retrofit provider is the same one used by the
        // assignment service above.
        FlowDataSourceProvider provider = new FlowDataSourceProvider(flowLiveDataKt, appComponent.classesRetrofitProvider, 0);
        SubmitAssignmentUseCase submitAssignmentUseCase =
                new SubmitAssignmentUseCase(
                        provider,
                        AssignmentsModule.Holder.INSTANCE,
                        0
                );
        // Receives both repository fields assigned above plus the attachment factory and use case
        // built in this constructor.
        this.assignmentViewModelProvider =
                qp.a_2.a(
                        SubmitAssignmentViewModelFactory.create(
                                appComponent.applicationProvider,
                                appComponent.userRepositoryProvider,
                                assignmentRepositoryProvider,
                                appComponent.classesApiProvider,
                                appComponent.chatSessionProvider,
                                appComponent.analyticsTracker,
                                appComponent.navigationCoordinator,
                                appComponent.classesLocalProvider,
                                assignmentDetailRepositoryProvider,
                                attachmentsRepositoryFactory,
                                submitAssignmentUseCase
                        )
                );

        // Uses the same repository provider objects as the assignment view model, so both view
        // models draw from one instance of each.
        this.submissionViewModelProvider = qp.a_2.a(
                new IndexedProvider(
                        assignmentRepositoryProvider,
                        assignmentDetailRepositoryProvider,
                        1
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
        BaseFragmentVM vm = instance;
        // Sized for the four bindings below; update together with them.
        Map map = TaskLog.newMapWithExpectedSize(4);
        map.put(MainActivityViewModel.class, activityComponent.mainActivityViewModelProvider);
        map.put(SharedMenuViewModel.class, appComponent.clockProvider);
        map.put(SubmitAssignmentViewModel.class, assignmentViewModelProvider);
        map.put(AssignmentSubmissionViewModel.class, submissionViewModelProvider);
        // Read-only view handed to the factory, so bindings stay fixed for this fragment.
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        vm.viewModelFactory = new ViewModelCreatorFactory(map1);
        return instance;
    }
}
