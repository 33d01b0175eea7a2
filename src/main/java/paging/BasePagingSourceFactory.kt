package paging

/**
 * Builds a new paging source each time the list is (re)loaded. [initialPage] is the start key
 * the subclass names, kept for the list that uses the factory.
 */
abstract class BasePagingSourceFactory(val initialPage: Int) {
    abstract fun create(): BasePagingSource<*, *>
}
