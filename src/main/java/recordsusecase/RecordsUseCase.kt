package recordsusecase

import records.RecordsRepository
import storage.StorageService

/** The records use case app.providers.indexed.IndexedProvider builds (index 2); nothing reads a member of it. */
class RecordsUseCase(val repository: RecordsRepository, val storage: StorageService)
