package classes

/** Classes of the signed-in user. */
class ClassesService(val analytics: Any?, val classesApi: Any?, val defaults: Any?, val scope: Any?, val pushToken: Any?)
