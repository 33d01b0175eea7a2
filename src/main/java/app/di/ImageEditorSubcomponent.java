/*
 * Injects an ImageEditorActivity by setting its Android injector from the app component and a
 * ViewModelFactory whose only binding maps ImageEditorViewModel to a provider memoized at
 * construction.
 */
package app.di;

import com.branelor.core_ui.BaseActivityVM;
import com.branelor.image_editor.ImageEditorActivity;
import com.branelor.image_editor.ImageEditorViewModel_Factory;
import com.branelor.image_editor.ImageEditorViewModel;
import androidx.lifecycle.ViewModel;
import app.coreui.ViewModelFactory;
import dagger.android.AndroidInjector;

import java.util.Collections;

public final class ImageEditorSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;

    public javax.inject.Provider<ViewModel> imageEditorViewModelProvider;

    public ImageEditorSubcomponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize();
    }

    private void initialize() {
        // DoubleCheck wraps the generated factory's shared INSTANCE, so each subcomponent creates
        // at most one view model, on the first get.
        this.imageEditorViewModelProvider = dagger.internal.DoubleCheck.provider(ImageEditorViewModel_Factory.Holder.INSTANCE);
    }

    @Override
    public final void inject(Object instance) {
        injectImageEditorActivity((ImageEditorActivity) instance);
    }

    private ImageEditorActivity injectImageEditorActivity(ImageEditorActivity instance) {
        BaseActivityVM vm = instance;
        vm.androidInjector = appComponent.androidInjector();
        // Because the map is a singleton map, the factory knows only this one view-model class.
        vm.viewModelFactory = new ViewModelFactory(Collections.singletonMap(ImageEditorViewModel.class, imageEditorViewModelProvider));
        return instance;
    }
}
