/*
 * Submits the current comment text and attachments, with the repository flow's upstream running on
 * Dispatchers.IO. A Success launches the success event separately and posts sending as false.
 * States other than Success or Error post sending as true. An Error becomes an exception, so the
 * catch block shows an error and calls notifySubmitted.
 */
package app.submitassignment

import androidx.lifecycle.viewModelScope
import app.common.Resource
import com.branelor.georgetownsc.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal class SubmitFormContinuation(private val viewModel: SubmitAssignmentViewModel) {

  suspend fun invokeSuspend() {
    try {
      // The stored submission is replaced before sending, so it keeps the new response even if the
      // send fails. A null comment becomes an empty string.
      viewModel.submission = viewModel.submission.copy(
        response = viewModel.commentTextMutable.value.orEmpty(),
        attachments = viewModel.attachmentsState.value
      )
      viewModel.submitAssignmentRepository
        .submitAssignment(viewModel.submissionMapper.mapSubmission(viewModel.submission))
        .flowOn(Dispatchers.IO)
        .collect(SubmitFormCollector(viewModel))
    } catch (e: Exception) {
      viewModel.showError(R.string.submit_assignment_error)
      viewModel.notifySubmitted()
    }
  }

  private class SubmitFormCollector(
    private val viewModel: SubmitAssignmentViewModel
  ) : FlowCollector<Resource<Unit>> {
    override suspend fun emit(value: Resource<Unit>) {
      deliver(value)
    }

    private suspend fun deliver(value: Resource<Unit>) {
      if (value is Resource.Success) {
        viewModel.viewModelScope.launch {
          ShowSuccessContinuation(viewModel).invokeSuspend()
        }
        viewModel.isSendingMessageMutable.postValue(false)
      }
      if (value is Resource.Error) {
        throw IllegalStateException(Any().toString())
      }
      if (value !is Resource.Error) {
        if (value !is Resource.Success) {
          viewModel.isSendingMessageMutable.postValue(true)
        }
      }
    }
  }
}
