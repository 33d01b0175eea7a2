package classinfo

/** Retrofit API; its calls join with the screens that make them. */
interface ClassInfoApi
