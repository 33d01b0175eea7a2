package threads

/** Defaults the use cases are built with. */
class ThreadDefaults
