package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.georgetownsc.R

/**
 * From the assignment to the history of its submission. The history screen loads the submission
 * by its id, so only the id and the assignment's due date travel.
 */
data class SubmissionHistoryAction(val submission: SubmissionUI, val dueDate: String) : NavDirections {
    override val actionId: Int = R.id.submissionHistory

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("submissionId", submission.id)
            putString("dueDate", dueDate)
        }
}
