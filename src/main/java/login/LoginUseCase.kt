package login

/** Built by [LoginUseCaseFactory]. */
class LoginUseCase(val classesService: Any?, val classesRepository: Any?, val defaults: Any?)
