/*
 * Builds the injector for a FormV2DetailsFragment: create verifies the handler's type, discards
 * it, and returns a new FormV2DetailsSubcomponentImpl over this factory's app and activity
 * components, with a new PermissionsManagerForm for that subcomponent alone.
 */
package app.di;

import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import dagger.android.AndroidInjector;
import formsmodule.PermissionsManagerForm;

public final class FormV2DetailsSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public FormV2DetailsSubcomponentFactory(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public AndroidInjector create(Object handler) {
    // Fails on null or on an instance of the wrong type.
    ((FormV2DetailsFragment) handler).getClass();
    return new FormV2DetailsSubcomponentImpl(appComponent, parentComponent, new PermissionsManagerForm());
  }
}
