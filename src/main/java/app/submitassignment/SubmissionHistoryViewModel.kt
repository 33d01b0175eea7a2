/*
 * Holds the submission history screen's state: the assignment, the history entries, a loading flag
 * and the submission id, kept both as a plain field and as LiveData. The injected repository and
 * mapper are public but not called here.
 */
package app.submitassignment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.coreui.NavigationViewModel
import app.submission.SubmissionHistoryUI
import com.branelor.app.submit_assignment.AssignmentUI
import dagger.hilt.android.lifecycle.HiltViewModel
import app.submitassignment.SubmissionMapper as AssignmentSubmissionMapper
import javax.inject.Inject

@HiltViewModel
class SubmissionHistoryViewModel @Inject constructor(
    val submitAssignmentRepository: app.submitassignment.data.SubmitAssignmentRepository,
    val assignmentSubmissionMapper: AssignmentSubmissionMapper
) : NavigationViewModel() {
    private val _submission = MutableLiveData(AssignmentUI())
    /**
     * A MediatorLiveData, so other LiveData can be added as its sources; it has no value until one
     * is set.
     */
    val submissionHistories = MediatorLiveData<List<SubmissionHistoryUI>>()
    val loadingState = MutableLiveData<Boolean>()

    var submissionId: String = ""
    private val _submissionIdData = MutableLiveData<String>()
    val submissionIdLiveData: LiveData<String> = _submissionIdData
}
