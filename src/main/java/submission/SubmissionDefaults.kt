package submission

/** Defaults the use cases are built with. */
class SubmissionDefaults
