/*
 * Creates the attachments dialog injector: create checks that the handler is an
 * AttachmentsBottomSheetDialog, then returns a new AttachmentsSubcomponentImpl over the same app
 * and activity components this factory was given, without keeping the handler.
 */
package app.di;

import com.branelor.attachments.AttachmentsBottomSheetDialog;
import dagger.android.AndroidInjector;

public final class AttachmentsSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final ActivityComponent parentComponent;

  public AttachmentsSubcomponentFactory(AppComponent appComponent, ActivityComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public AndroidInjector create(Object handler) {
    // Fails on null or on an instance of the wrong type.
    ((AttachmentsBottomSheetDialog) handler).getClass();
    return new AttachmentsSubcomponentImpl(appComponent, parentComponent);
  }
}
