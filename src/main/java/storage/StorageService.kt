package storage

/** The storage RecordsUseCase is built over; nothing reads a member of it. */
class StorageService
