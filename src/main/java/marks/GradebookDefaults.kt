package marks

/** Defaults the use cases are built with. */
class GradebookDefaults
