package app.submitassignment

/**
 * Chooses the submit button's label: submit, resubmit or mark as done.
 */
enum class SubmitStatus {
    SUBMIT,
    RESUBMIT,
    DONE
}
