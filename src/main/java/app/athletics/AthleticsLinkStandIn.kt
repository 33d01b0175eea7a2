package app.athletics

/**
 * TEMPORARY stand-in for AthleticsLink, which is not in the tree: the members LiveDataObserver(7)
 * reads. Drop this file from build/sources/dispatch2.txt (and delete it) when the athletics screen
 * writes it.
 */
abstract class AthleticsLink {
    abstract val url: String
    abstract val title: String
}
