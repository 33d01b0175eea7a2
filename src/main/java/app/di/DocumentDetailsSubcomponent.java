/*
 * Gives DocumentDetailsFragment its view model. The constructor keeps a provider, and inject puts
 * it in a one-entry factory on the fragment, then resolves the view model through that factory
 * straight away.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.materials.documents.ui.DocumentDetailsFragment;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.documents.DocumentDetailsViewModel;
import app.viewmodel.ViewModelCreatorFactory;
import dagger.android.AndroidInjector;
import directory.repository.DirectoryApi;
import directory.repository.DirectoryRepository;
import directory.search.GetFileInfoUseCase;
import kotlinx.coroutines.Dispatchers;
import mappers.DirectoryMapper;

/**
 * Injects DocumentDetailsFragment: its view model over the file-info use case (the documents
 * section's DirectoryRepository), the directory mapper and the IO dispatcher.
 */
public final class DocumentDetailsSubcomponent implements AndroidInjector<Object> {
    public final Provider<ViewModel> detailsViewModelProvider;

    public DocumentDetailsSubcomponent(AppComponent appComponent, ActivityComponent activityComponent) {
        // Not memoized: each get builds a new view model, use case, repository and DirectoryApi
        // from the chat Retrofit.
        this.detailsViewModelProvider = () -> new DocumentDetailsViewModel(
                new GetFileInfoUseCase(new DirectoryRepository(
                        appComponent.chatRetrofitProvider.get().create(DirectoryApi.class),
                        activityComponent.organizationRepositoryProvider.get())),
                new DirectoryMapper(),
                Dispatchers.getIO());
    }

    @Override
    public void inject(Object instance) {
        // Any other instance type throws ClassCastException.
        DocumentDetailsFragment fragment = (DocumentDetailsFragment) instance;
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = Collections.singletonMap(
                DocumentDetailsViewModel.class, detailsViewModelProvider);
        fragment.viewModelFactory = new ViewModelCreatorFactory(map);
        // Reads the factory assigned just above, so these two steps must keep this order.
        // ViewModelProvider calls the factory only when the fragment's store holds no
        // DocumentDetailsViewModel yet.
        fragment.setViewModel(new ViewModelProvider(fragment, fragment.viewModelFactory).get(DocumentDetailsViewModel.class));
    }
}
