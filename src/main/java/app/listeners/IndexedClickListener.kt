package app.listeners

import android.view.View
import com.branelor.core_ui.HaveQuestionView

/** A click listener whose index picks what a tap does on its target: 3 sends the question of a HaveQuestionView. */
class IndexedClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            3 -> HaveQuestionView.handleSendClick(target as HaveQuestionView)
        }
    }
}
