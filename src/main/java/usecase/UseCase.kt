package usecase

/** Built by [UseCaseFactory]. */
class UseCase(val first: Any?, val second: Any?, val defaults: Any?)
