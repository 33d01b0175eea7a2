package util

/** Dagger module object handed to AppComponent; [id] tells apart the instances R8 merged. */
class TaskLog(val id: Int)
