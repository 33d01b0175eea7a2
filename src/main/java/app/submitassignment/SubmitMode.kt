/*
 * Three submission modes, declared in the order Submit, Resubmit, MarkAsDone.
 */
package app.submitassignment

enum class SubmitMode {
    Submit,
    Resubmit,
    MarkAsDone
}
