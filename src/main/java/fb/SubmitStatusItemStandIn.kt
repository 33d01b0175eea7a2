package fb

/**
 * TEMPORARY stand-in for fb.SubmitStatusItem, which is not in the tree: the item y3/ClickDispatcher(2)
 * passes on (it reads no member). Drop this file from build/sources/y3.txt (and delete it) when the
 * real one is written.
 */
abstract class SubmitStatusItem
