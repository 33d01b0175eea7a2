/*
 * Emits the Succeeded submit event through the view model's events channel.
 */
package app.submitassignment

internal class ShowSuccessContinuation(
  private val viewModel: SubmitAssignmentViewModel
) {
  suspend fun invokeSuspend() {
    viewModel.eventsChannel.emit(SubmitAssignmentViewModel.SubmitEvent.Succeeded)
  }
}
