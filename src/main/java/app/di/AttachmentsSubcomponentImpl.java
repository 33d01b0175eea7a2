/*
 * Injects an AttachmentsBottomSheetDialog with a view model factory. The constructor builds the
 * subcomponent's two memoized view model providers once. Each inject call then casts the instance,
 * builds a fresh read-only map from view model class to provider, and assigns a
 * ViewModelCreatorFactory over that map to the dialog's viewModelFactory field. The map mixes
 * providers owned by the activity and app components with the two built here, so every injection
 * through one instance shares the same attachment view model providers.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import attachmentmapping.AttachmentMapper_Factory;
import attachments.AttachingThreadSharedVM;
import attachments.AttachmentsViewModel;
import attachments.AttachmentsViewModel_Factory;
import attachments.MultiFactory;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import com.branelor.attachments.AttachmentsBottomSheetDialog;
import com.branelor.core_ui.BaseBottomSheetDialogVM;
import dagger.android.AndroidInjector;
import app.main.activity.MainActivityViewModel;
import app.coreui.SharedMenuViewModel;
import javax.inject.Provider;
import uploads.UploadUseCase_Factory;
import app.viewmodel.ViewModelCreatorFactory;

import java.util.Collections;
import java.util.Map;

public final class AttachmentsSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public Provider<ViewModel> attachingThreadSharedVMProvider;

  public Provider<ViewModel> attachmentsViewModelProvider;

  public AttachmentsSubcomponentImpl(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;

    initialize();
  }

  private void initialize() {
    // The upload use case factory and the mapper factory are not memoized themselves; they only
    // feed the shared view model provider below.
    UploadUseCase_Factory uploadUseCaseFactory = UploadUseCase_Factory.create(appComponent.getFileUploaderProvider());
    AttachmentMapper_Factory attachmentMapperFactory = AttachmentMapper_Factory.InstanceHolder.INSTANCE;
    // DoubleCheck caches the first instance it produces, so every get on this provider returns the
    // same view model for the life of this subcomponent.
    this.attachingThreadSharedVMProvider = (Provider) DoubleCheck.provider(new MultiFactory(uploadUseCaseFactory, attachmentMapperFactory, 0));
    this.attachmentsViewModelProvider = DoubleCheck.provider(AttachmentsViewModel_Factory.InstanceHolder.INSTANCE);
  }

  @Override
  public void inject(Object instance) {
    injectAttachmentsBottomSheetDialog((AttachmentsBottomSheetDialog) instance);
  }

  private AttachmentsBottomSheetDialog injectAttachmentsBottomSheetDialog(
      AttachmentsBottomSheetDialog instance) {
    BaseBottomSheetDialogVM dialog = instance;
    dialog.viewModelFactory = viewModelFactoryProvider();
    return instance;
  }

  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(4);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(AttachingThreadSharedVM.class, attachingThreadSharedVMProvider);
    viewModels.put(AttachmentsViewModel.class, attachmentsViewModelProvider);
    Map readOnlyViewModels = viewModels.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModels);
    return new ViewModelCreatorFactory(readOnlyViewModels);
  }
}
