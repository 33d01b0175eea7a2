package service

/** Dagger module object handed to AppComponent; [id] tells apart the instances R8 merged. */
class ServiceModule(val id: Int = 0)
