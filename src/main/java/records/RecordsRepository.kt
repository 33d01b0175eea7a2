package records

/** The repository RecordsUseCase is built over; nothing reads a member of it. */
class RecordsRepository
