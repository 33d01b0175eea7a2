package cb

import fb.SubmitStatusItem

/**
 * Placeholder for cb.SubmitStatus (not app.submitassignment.SubmitStatus, the submit button's
 * label), which the app does not have: the member ClickDispatcher(2) reads. No screen creates
 * one.
 */
abstract class SubmitStatus {
    abstract val onItemClick: (SubmitStatusItem) -> Unit
}
