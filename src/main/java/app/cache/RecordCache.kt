/*
 * Stores records by key, merging a record with a known key into the cached one; ordering 1 drops
 * insertion order, other values keep it.
 */
package app.cache

import java.util.HashMap
import java.util.LinkedHashMap

internal class RecordCache(
    ordering: Int
) {
  val records: HashMap<String, Record> = if (ordering == 1) HashMap() else LinkedHashMap()

  fun merge(apolloRecord: Record) {
    val cachedRecord = records[apolloRecord.key]
    if (cachedRecord == null) {
      records[apolloRecord.key] = apolloRecord
    } else {
      cachedRecord.mergeWith(apolloRecord)
    }
  }
}
