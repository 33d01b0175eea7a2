package assignments

/** Retrofit API; its calls join with the screens that make them. */
interface SubmitAssignmentApi
