package storage

/** Work records kept in [com.branelor.db.BlackHatDb]. */
class WorkerRecords(val db: com.branelor.db.BlackHatDb)
