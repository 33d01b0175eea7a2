/*
 * Builds one of two objects on each get() call, chosen by the integer id fixed at construction: id
 * 0 gives a DocumentsListViewModel and any other id gives a ClassesRepository. Both builders read
 * the same five provider fields, so what each provider must supply depends on the id. The casts
 * only check those types when get() runs, so a provider of the wrong type throws
 * ClassCastException there rather than in the constructor.
 */
package app.documents;

import app.classes.ClassesRepository;
import profile.ProfileService;
import classes.ClassesApi;
import files.FilesApi;

import directory.search.DirectorySearchSource;
import directory.search.GetDirectoryUseCase;

import mappers.DirectoryMapper;

import app.organization.OrganizationRepository;

public final class SwitchingFactory implements dagger.internal.Factory<Object> {
    public final int switchId;
    public final javax.inject.Provider<?> firstProvider;
    public final javax.inject.Provider<?> secondProvider;
    public final javax.inject.Provider<?> thirdProvider;
    public final javax.inject.Provider<?> fourthProvider;
    public final javax.inject.Provider<?> fifthProvider;


    public SwitchingFactory(javax.inject.Provider<?> firstP, javax.inject.Provider<?> secondP, javax.inject.Provider<?> thirdP,
                     javax.inject.Provider<?> fourthP, javax.inject.Provider<?> fifthP, int id) {
        this.switchId = id;
        this.firstProvider = firstP;
        this.secondProvider = secondP;
        this.thirdProvider = thirdP;
        this.fourthProvider = fourthP;
        this.fifthProvider = fifthP;
    }

    /**
     * Reads only the first three providers, in the order FilesApi, ProfileService, ClassesApi. The
     * fourth and fifth may be anything, including null, for this id.
     */
    private Object getClassesRepository() {
        return new ClassesRepository(
                (FilesApi) this.firstProvider.get(),
                (ProfileService) this.secondProvider.get(),
                (ClassesApi) this.thirdProvider.get());
    }

    /**
     * Needs all five providers, in the order ClassesRepository, GetDirectoryUseCase,
     * DirectorySearchSource, OrganizationRepository, DirectoryMapper.
     */
    private Object getDirectory() {
        return new DocumentsListViewModel(
                (ClassesRepository) this.firstProvider.get(),
                (GetDirectoryUseCase) this.secondProvider.get(),
                (DirectorySearchSource) this.thirdProvider.get(),
                (OrganizationRepository) this.fourthProvider.get(),
                (DirectoryMapper) this.fifthProvider.get());
    }


    @Override
    public final Object get() {
        // Each call builds a new instance. For example, id 0 yields a view model, while ids 1, 7
        // or -3 all fall to the default and yield a repository.
        switch (this.switchId) {
            case 0: return getDirectory();
            default: return getClassesRepository();
        }
    }

}
