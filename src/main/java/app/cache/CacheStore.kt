package app.cache

import java.util.UUID
import t2.Operation
import t2.Response
import v2.ResponseAdapter
import x2.CacheHeaders
import z2.Scheduler
import z2.Source
import z2.Transaction
import z2.TransactionScope

/**
 * Each call of runTransaction returns the block's own result R.
 */
interface CacheStore {

    fun dump(): Source<Map<String, Any>>

    fun wasMutationApplied(mutationId: UUID): ResultFlow<Boolean>

    fun getMutationKeys(mutationId: UUID): ResultFlow<Set<String>>

    /**
     * @param operation the operation to read the data for
     * @param responseAdapter the responseAdapter to map the data to operation.Data
     * @param rootRecord the root record to read from
     * @param cacheHeaders the cache headers of the request
     */
    fun <D : Operation.Data, T, V : Operation.Variables> watchQuery(
        operation: Operation<D, T, V>,
        responseAdapter: ResponseAdapter<D>,
        rootRecord: Source<Record>,
        cacheHeaders: CacheHeaders,
    ): ResultFlow<Response<T>>

    /**
     * Keys come as a Set, so a key passed twice is evicted once.
     */
    fun evictRecords(keys: Set<String>)

    fun rootRecord(): Source<Record>

    fun <R> runTransaction(block: Transaction<TransactionScope, R>): R

    /**
     * @param operation to check
     * @param data instance
     * @param mutationId of mutation operation
     */
    fun <D : Operation.Data, T, V : Operation.Variables> isRecordInMutation(
        operation: Operation<D, T, V>,
        data: D,
        mutationId: UUID,
    ): ResultFlow<Boolean>

    companion object {
        @JvmField
        val defaultScheduler: Scheduler = Scheduler()
    }
}
