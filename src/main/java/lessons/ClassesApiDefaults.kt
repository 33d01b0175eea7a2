package lessons

/** Defaults the use cases are built with. */
class ClassesApiDefaults
