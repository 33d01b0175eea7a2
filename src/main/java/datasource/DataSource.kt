package datasource

/** The source CachedDataService is built over; nothing reads a member of it. */
interface DataSource
