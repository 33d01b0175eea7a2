/*
 * Gives DocumentPreviewFragment its view model: inject stores a one-entry factory on the fragment,
 * then resolves the view model through it.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.materials.documents.ui.DocumentPreviewFragment;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.documents.DocumentPreviewViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import dagger.android.AndroidInjector;

/**
 * Injects DocumentPreviewFragment: its view model over the classes repository (what
 * app/documents/ServiceProvider(0) builds; ServiceProvider's other kinds are not in the app yet).
 */
public final class DocumentPreviewSubcomponent implements AndroidInjector<Object> {
    public final Provider<ViewModel> previewViewModelProvider;

    public DocumentPreviewSubcomponent(ActivityComponent activityComponent) {
        // Each get builds a new view model and asks the classes repository provider again.
        this.previewViewModelProvider = () -> new DocumentPreviewViewModel(activityComponent.classesRepositoryProvider.get());
    }

    @Override
    public void inject(Object instance) {
        // Throws ClassCastException for any other type.
        DocumentPreviewFragment fragment = (DocumentPreviewFragment) instance;
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = Collections.singletonMap(
                DocumentPreviewViewModel.class, previewViewModelProvider);
        fragment.viewModelFactory = new ViewModelCreatorFactory(map);
        // Must follow the factory assignment, which it reads. The factory runs only if the
        // fragment's store holds no DocumentPreviewViewModel.
        fragment.setViewModel(new ViewModelProvider(fragment, fragment.viewModelFactory).get(DocumentPreviewViewModel.class));
    }
}
