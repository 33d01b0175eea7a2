package storage

/** Work records kept in [com.branelor.db.BlackHatDb]. */
class WorkerStore(val db: com.branelor.db.BlackHatDb)
