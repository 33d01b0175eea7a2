package app.cache

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.cache.CacheHeaders
import com.apollographql.apollo.cache.normalized.ApolloStore
import com.apollographql.apollo.cache.normalized.ApolloStoreOperation
import com.apollographql.apollo.cache.normalized.internal.NoOpApolloStore
import com.apollographql.apollo.cache.normalized.internal.ReadableStore
import com.apollographql.apollo.cache.normalized.internal.ResponseNormalizer
import com.apollographql.apollo.cache.normalized.internal.Transaction
import java.util.UUID

/**
 * The app's view of Apollo's normalized-cache store. Each call of runTransaction returns the block's own result R.
 */
interface CacheStore {

    fun dump(): ResponseNormalizer<Map<String, Any>>

    fun wasMutationApplied(mutationId: UUID): ApolloStoreOperation<Boolean>

    fun getMutationKeys(mutationId: UUID): ApolloStoreOperation<Set<String>>

    /**
     * @param operation the operation to read the data for
     * @param responseAdapter the responseAdapter to map the data to operation.Data
     * @param rootRecord the root record to read from
     * @param cacheHeaders the cache headers of the request
     */
    fun <D : Operation.Data, T, V : Operation.Variables> watchQuery(
        operation: Operation<D, T, V>,
        responseAdapter: ResponseFieldMapper<D>,
        rootRecord: ResponseNormalizer<Record>,
        cacheHeaders: CacheHeaders,
    ): ApolloStoreOperation<Response<T>>

    /**
     * Keys come as a Set, so a key passed twice is evicted once.
     */
    fun evictRecords(keys: Set<String>)

    fun rootRecord(): ResponseNormalizer<Record>

    fun <R> runTransaction(block: Transaction<ReadableStore, R>): R

    /**
     * @param operation to check
     * @param data instance
     * @param mutationId of mutation operation
     */
    fun <D : Operation.Data, T, V : Operation.Variables> isRecordInMutation(
        operation: Operation<D, T, V>,
        data: D,
        mutationId: UUID,
    ): ApolloStoreOperation<Boolean>

    companion object {
        @JvmField
        val defaultScheduler: ApolloStore = NoOpApolloStore()
    }
}
