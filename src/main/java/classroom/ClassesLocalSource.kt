package classroom

/** Classes kept on the device. */
class ClassesLocalSource(val schoolId: Int, val roomsInfoApi: Any?, val grade: Any?, val analytics: Any?, val settings: Any?)
