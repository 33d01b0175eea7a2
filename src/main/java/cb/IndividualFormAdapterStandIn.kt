package cb

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import db.FormQuestionBinding

/**
 * TEMPORARY stand-in for cb.IndividualFormAdapter, which is not in the tree: the question row
 * y3/ViewClickDispatcher(3) reads. Drop this file from build/sources/y3.txt (and delete it) when the
 * real adapter is written.
 */
abstract class IndividualFormAdapter {
    abstract class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract val binding: FormQuestionBinding
    }
}
