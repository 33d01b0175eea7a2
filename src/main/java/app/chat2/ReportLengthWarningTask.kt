package app.chat2

import app.utils.isFalseOrNull
import java.util.TimerTask

/**
 * The warning shows only when no dialog is open (false or null) and the count is between 5 and
 * 5000 inclusive.
 */
class ReportLengthWarningTask(
    private val viewModel: MessagesThreadViewModel, private val messageCount: Int
) : TimerTask() {
    override fun run() {
        // Runs on the timer thread, so the value is posted.
        viewModel.showCountWarning.postValue(
            viewModel.showDialog.value.isFalseOrNull()
                    && (5..5000).contains(
                messageCount
            )
        )

    }
}
