package submit

/** A use case of the message thread repository. */
class ThreadUseCase(val repository: Any?, val defaults: Any?)
