/*
 * Type-checks the seed as an ImageEditorActivity and returns a new ImageEditorSubcomponent over
 * the stored app component, so each activity gets its own memoized view-model provider.
 */
package app.di;

import com.branelor.image_editor.ImageEditorActivity;
import dagger.android.AndroidInjector;

public final class ImageEditorSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public ImageEditorSubcomponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(Object seedInstance) {
        // fails on null and on instances of another type
        ((ImageEditorActivity) seedInstance).getClass();
        return new ImageEditorSubcomponent(appComponent);
    }
}
