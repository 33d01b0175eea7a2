package storage

/** DAO of [com.branelor.db.BlackHatDb]. */
interface CacheStore
