package cb

import fb.SubmitStatusItem

/**
 * TEMPORARY stand-in for cb.SubmitStatus (not app.submitassignment.SubmitStatus, the submit
 * button's label), which is not in the tree: the member y3/ClickDispatcher(2) reads. Drop this file
 * from build/sources/y3.txt (and delete it) when the real one is written.
 */
abstract class SubmitStatus {
    abstract val onItemClick: (SubmitStatusItem) -> Unit
}
