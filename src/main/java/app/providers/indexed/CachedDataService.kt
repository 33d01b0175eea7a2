package app.providers.indexed

import app.cache.CacheStore
import datasource.DataSource

/** The data service IndexedProvider builds (index 0) over a data source and the cache store; nothing reads a member of it. */
class CachedDataService(val dataSource: DataSource, val cacheStore: CacheStore)
