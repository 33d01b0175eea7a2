/*
 * Gives DocumentsFragment its view model, shared menu view model, mapper and download manager. The
 * constructor memoizes one DirectoryMapper and one DirectoryRepository per subcomponent, so the
 * use case, the search repository, the SwitchingFactory and the fragment all share those
 * instances. inject resolves the view model through a one-entry factory, then sets the shared menu
 * view model, the mapper and a new DownloadFileManager.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.materials.documents.ui.DocumentsFragment;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.coreui.SharedMenuViewModel;
import app.documents.DocumentsListViewModel;
import app.documents.SwitchingFactory;
import app.viewmodel.ViewModelCreatorFactory;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import directory.repository.DirectoryApi;
import directory.repository.DirectoryRepository;
import directory.search.DirectorySearchRepository;
import directory.search.GetDirectoryUseCase;
import files.DownloadFileManager;
import mappers.DirectoryMapper;

/**
 * Injects DocumentsFragment: its view model comes from SwitchingFactory (id 0) over the classes
 * repository, the directory use case and search source (one DirectoryRepository over the media
 * Retrofit), the organization repository and the directory mapper.
 */
public final class DocumentsSubcomponent implements AndroidInjector<Object> {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public final Provider<DirectoryMapper> mapperProvider;
    public final Provider<DirectoryRepository> directoryRepositoryProvider;
    public final Provider<ViewModel> documentsViewModelProvider;

    public DocumentsSubcomponent(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Memoized so the search repository, the SwitchingFactory and the fragment receive the
        // same mapper instance.
        this.mapperProvider = DoubleCheck.provider(DirectoryMapper::new);
        // Memoized: the use case and the search repository built below both wrap this one
        // repository, made over the chat Retrofit's DirectoryApi.
        this.directoryRepositoryProvider = DoubleCheck.provider(() -> new DirectoryRepository(
                appComponent.chatRetrofitProvider.get().create(DirectoryApi.class),
                activityComponent.organizationRepositoryProvider.get()));
        // The raw cast lets SwitchingFactory serve as a Provider<ViewModel>. The use case and
        // search repository go in as lambdas, so each is built only when its get is called.
        this.documentsViewModelProvider = (Provider) new SwitchingFactory(
                activityComponent.classesRepositoryProvider,
                () -> new GetDirectoryUseCase(directoryRepositoryProvider.get()),
                () -> new DirectorySearchRepository(activityComponent.classesRepositoryProvider.get(),
                        directoryRepositoryProvider.get(), mapperProvider.get()),
                activityComponent.organizationRepositoryProvider,
                mapperProvider,
                0);
    }

    @Override
    public void inject(Object instance) {
        DocumentsFragment fragment = (DocumentsFragment) instance;
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = Collections.singletonMap(
                DocumentsListViewModel.class, documentsViewModelProvider);
        fragment.viewModelFactory = new ViewModelCreatorFactory(map);
        // Reads the factory assigned above, so that assignment has to come first.
        fragment.setViewModel(new ViewModelProvider(fragment, fragment.viewModelFactory).get(DocumentsListViewModel.class));
        fragment.setSharedMenuViewModel((SharedMenuViewModel) appComponent.sharedMenuViewModelProvider.get());
        // The same mapper instance the view model's providers receive.
        fragment.setMapper(mapperProvider.get());
        fragment.setDownloadFileManager(new DownloadFileManager());
    }
}
