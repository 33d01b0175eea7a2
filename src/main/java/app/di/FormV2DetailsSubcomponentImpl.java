/*
 * Gives a FormV2DetailsFragment a view model factory whose FormV2DetailsViewModel is built from
 * two repository chains. One chain reads forms through a memoized forms API provider and the form
 * mapper; the other handles submissions through a forms service factory and the submission mapper.
 * Both chains start from the permissions module and the app's gson, file cache and tenant name
 * providers, and the view model also takes the app's feed provider. The view model provider is
 * memoized, so each injection through one instance yields the same view model.
 */
package app.di;

import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import dagger.android.AndroidInjector;
import forms.FormsApi;
import formsdetails.FormV2DetailsViewModel;
import formsdetails.FormV2DetailsViewModel_Factory;
import formsmapping.FormMapper_Factory;
import formsmapping.FormSubmissionMapper_Factory;
import formsmodule.PermissionsManagerForm;
import formsnetwork.FormsServiceFactory;
import formsproviders.FormsApiImpl_Factory;
import app.main.activity.MainActivityViewModel;
import mapping.MappedRepositoryFactory;
import app.coreui.SharedMenuViewModel;
import javax.inject.Provider;
import repositories.RepositoryFactory;
import app.viewmodel.ViewModelCreatorFactory;

import java.util.Collections;
import java.util.Map;

public final class FormV2DetailsSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public Provider<FormsApi> provideFormsApiProvider;

  public Provider<FormV2DetailsViewModel> formV2DetailsViewModelProvider;

  public FormV2DetailsSubcomponentImpl(
      AppComponent appComponent,
      ActivityComponent parentComponent,
      PermissionsManagerForm permissionsManagerForm) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;

    initialize(permissionsManagerForm);
  }

  /**
   * The same PermissionsManagerForm instance, with the same JSON parser, HTTP client and base
   * URL bindings, goes to both the forms API factory and the forms service factory.
   */
  private void initialize(final PermissionsManagerForm permissionsManagerForm) {
    // getTenantNameProvider() is called separately for the API factory and the service factory;
    // each factory keeps whatever provider its own call returned.
    this.provideFormsApiProvider = DoubleCheck.provider(new FormsApiImpl_Factory(
        permissionsManagerForm,
        appComponent.gsonProvider,
        appComponent.fileCacheProvider,
        appComponent.getTenantNameProvider()));
    FormMapper_Factory formMapperFactory = FormMapper_Factory.InstanceHolder.INSTANCE;
    // formsRepositoryFactory and submissionRepositoryFactory are not wrapped in DoubleCheck;
    // only the API provider and the view model provider are.
    MappedRepositoryFactory formsRepositoryFactory = new MappedRepositoryFactory(provideFormsApiProvider, formMapperFactory, 2);
    FormsServiceFactory formsServiceFactory = new FormsServiceFactory(
        permissionsManagerForm,
        appComponent.gsonProvider,
        appComponent.fileCacheProvider,
        appComponent.getTenantNameProvider(),
        1);
    FormSubmissionMapper_Factory formSubmissionMapperFactory = FormSubmissionMapper_Factory.InstanceHolder.INSTANCE;
    RepositoryFactory submissionRepositoryFactory = new RepositoryFactory(formsServiceFactory, formSubmissionMapperFactory, 3);
    // Both repository factories go in as providers, so the view model factory decides when to
    // obtain the repositories; the feed provider comes straight from the app component.
    this.formV2DetailsViewModelProvider = DoubleCheck.provider(new FormV2DetailsViewModel_Factory(appComponent.feedProvider, formsRepositoryFactory, submissionRepositoryFactory));
  }

  @Override
  public void inject(Object instance) {
    // Casting to FormV2DetailsFragment fails for any other type; null passes the cast but fails
    // when the field is set.
    injectFormV2DetailsFragment((FormV2DetailsFragment) instance);
  }

  private FormV2DetailsFragment injectFormV2DetailsFragment(FormV2DetailsFragment instance) {
    BaseFragmentVM fragment = instance;
    fragment.viewModelFactory = viewModelFactoryProvider();
    return instance;
  }

  /**
   * The read-only map has three keys; a fragment asking this factory for any other view model
   * class finds no entry in this map.
   */
  private ViewModelCreatorFactory viewModelFactoryProvider() {
    Map viewModels = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModels.put(MainActivityViewModel.class, parentComponent.mainActivityVMProvider);
    viewModels.put(SharedMenuViewModel.class, appComponent.clockViewModelProvider);
    viewModels.put(FormV2DetailsViewModel.class, formV2DetailsViewModelProvider);
    Map readOnlyViewModels = viewModels.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModels);
    return new ViewModelCreatorFactory(readOnlyViewModels);
  }
}
