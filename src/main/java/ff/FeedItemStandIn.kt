package ff

/**
 * TEMPORARY stand-in for ff.FeedItem (the posts list's items, not menu.FeedItem), which is not in the
 * tree: the member of a post that y3/ClickDispatcher (its last kind) reads. Drop this file from
 * build/sources/y3.txt (and delete it) when the real one is written.
 */
abstract class FeedItem {
    abstract class Post : FeedItem() {
        abstract val attachments: List<Any>
    }
}
