/*
 * Builds one of four objects from two injected providers. The index fixed at construction chooses
 * which object is built. Each get() call pulls a fresh value from each provider and constructs a
 * new instance.
 */
package app.providers.indexed;

import app.scoresschedules.ScoresSchedulesRepository;
import app.submitassignment.SubmissionMapper;
import app.submitassignment.SubmissionHistoryViewModel;
import app.submitassignment.data.SubmitAssignmentRepository;
import app.cache.CacheStore;
import datasource.DataSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import records.RecordsRepository;
import recordsusecase.RecordsUseCase;
import scoresmapper.ScoresSchedulesMapper;
import scoresusecase.ScoresSchedulesUseCase;
import storage.StorageService;

public final class IndexedProvider
implements Factory<Object> {
    /**
     * Chooses the product: 0 the cached data service, 1 the submission history view model, 2 the
     * records use case. Any other value, negative included, gives the scores and schedules use
     * case.
     */
    public final int index;
    public final Provider<?> first;
    public final Provider<?> second;

    public IndexedProvider(Provider<?> first, Provider<?> second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        int index = this.index;
        Provider<?> second = this.second;
        Provider<?> first = this.first;
        switch (index) {
            default: {
                return new ScoresSchedulesUseCase((ScoresSchedulesRepository)first.get(), (ScoresSchedulesMapper)second.get());
            }
            case 2: {
                return new RecordsUseCase((RecordsRepository)first.get(), (StorageService)second.get());
            }
            case 1: {
                return new SubmissionHistoryViewModel((SubmitAssignmentRepository)first.get(), (SubmissionMapper)second.get());
            }
            // Index 0 falls out of the switch to the cached data service below.
            case 0: 
        }
        return new CachedDataService((DataSource)first.get(), (CacheStore)second.get());
    }
}
