/*
 * Holds one normalized record (a key, a mutable field map and the id of the mutation that last
 * wrote it) and merges incoming records into it. toBuilder copies the fields, so adding or
 * replacing fields on a builder leaves this record's map alone.
 */
package app.cache

import com.apollographql.apollo.cache.normalized.internal.RecordWeigher
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID

class Record(
    val key: String,
    _fields: LinkedHashMap<String, Any?>,
    @Volatile var mutationId: UUID?,
) {
    val fields: MutableMap<String, Any?> = _fields

    /**
     * -1 marks an unknown size; merges leave it at -1 rather than adding deltas to it.
     */
    var estimatedSize: Int = -1

    /**
     * Returns key.field for each incoming field that was absent or held an unequal value; e.g.
     * record a merging new field b yields a.b.
     */
    fun mergeWith(otherRecord: Record): LinkedHashSet<String> {
        val changedKeys = LinkedHashSet<String>()
        otherRecord.fields.forEach { (field, newFieldValue) ->
            val hasChanged = !fields.containsKey(field) || fields[field] != newFieldValue
            if (hasChanged) {
                val oldFieldValue = fields[field]
                fields[field] = newFieldValue
                changedKeys.add("$key.$field")

                // consider using Atomic
                synchronized(this@Record) {
                    estimatedSize = when {
                        estimatedSize == -1 -> -1
                        else -> estimatedSize + RecordWeigher.byteChange(newFieldValue, oldFieldValue)
                    }
                }
            }
        }
        // Taken from otherRecord even when no field changed, null included.
        mutationId = otherRecord.mutationId
        return changedKeys
    }

    fun toBuilder(): Builder = Builder(key, fields, mutationId)

    override fun toString(): String = "Record(key='$key', fields=$fields, mutationId=$mutationId)"

    class Builder(
        val key: String,
        fields: Map<String, Any?>,
        var mutationId: UUID?,
    ) {
        val fields = LinkedHashMap(fields)

        fun build(): Record {
            return Record(
                key = key,
                _fields = fields,
                mutationId = mutationId,
            )
        }
    }
}
