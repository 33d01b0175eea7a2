package cb

import fb.SubmitStatusItem

/**
 * Placeholder for cb.SubmitStatus (not app.submitassignment.SubmitStatus, the submit button's
 * label), which is not in the tree: the member ClickDispatcher(2) reads. It is a placeholder
 * that no screen creates: no line of the source tree describes its screen.
 */
abstract class SubmitStatus {
    abstract val onItemClick: (SubmitStatusItem) -> Unit
}
