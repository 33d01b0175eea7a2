package refresh

/** Built by [RefreshUseCaseFactory]. */
class RefreshUseCase(val classesRepository: Any?, val defaults: Any?)
