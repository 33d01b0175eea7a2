/*
 * Type-checks the seed as an InsertLinkBottomSheetDialog and returns an injector whose inject does
 * nothing; the constructor ignores both components it is given.
 */
package app.di;

import com.branelor.attachments.InsertLinkBottomSheetDialog;
import dagger.android.AndroidInjector;

public final class InsertLinkSubcomponentFactory implements AndroidInjector.Factory {

    public InsertLinkSubcomponentFactory(AppComponent appComponent, ActivityComponent activityComponent) {
    }

    @Override
    public final AndroidInjector create(Object seedInstance) {
        // fails on null and on instances of another type
        ((InsertLinkBottomSheetDialog) seedInstance).getClass();
        return instance -> { };
    }
}
