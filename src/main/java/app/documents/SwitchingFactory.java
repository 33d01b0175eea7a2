package app.documents;

import app.core.RequestHandler;

import classes.ClassesDataSource;
import app.classes.ClassesRepository;

import directory.search.DirectorySearchSource;
import directory.search.GetDirectoryUseCase;

import mappers.DirectoryMapper;

import organization.OrganizationRepository;

import requests.DocumentRequest;

/**
 * The five providers mean different types depending on switchId, and each call builds a fresh
 * instance.
 */
public final class SwitchingFactory implements qp.b_2 {
    public final int switchId;
    public final up.a_2 firstProvider;
    public final up.a_2 secondProvider;
    public final up.a_2 thirdProvider;
    public final up.a_2 fourthProvider;
    public final up.a_2 fifthProvider;


    public SwitchingFactory(up.a_2 firstP, up.a_2 secondP, qp.b_2 thirdP,
                     up.a_2 fourthP, up.a_2 fifthP, int id) {
        this.switchId = id;
        this.firstProvider = firstP;
        this.secondProvider = secondP;
        this.thirdProvider = thirdP;
        this.fourthProvider = fourthP;
        this.fifthProvider = fifthP;
    }

    /**
     * The casts must match the provider order given at construction; a mismatch throws
     * ClassCastException only when get() runs.
     */
    private Object getClassesRepository() {
        return new ClassesRepository(
                (r3.a_2) this.firstProvider.get(),
                (ClassesDataSource) this.secondProvider.get(),
                (DocumentRequest) this.thirdProvider.get(),
                (ws.c0_2) this.fourthProvider.get(),
                (RequestHandler) this.fifthProvider.get());
    }

    /**
     * The same slots are read here as DocumentsListViewModel dependencies, so the wiring for id 0
     * differs from every other id.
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
        // Only 0 selects the view model; any other id, including negative ones, builds a
        // ClassesRepository.
        switch (this.switchId) {
            case 0: return getDirectory();
            default: return getClassesRepository();
        }
    }

}
