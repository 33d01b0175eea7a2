package coursework

/** Defaults the use cases are built with. */
class CourseDefaults
