package app.submitassignment

import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.Observer
import app.common.Resource
import com.branelor.georgetownsc.R
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.notifications.ui.NotificationsFragment

/**
 * TEMPORARY stand-in for app/submitassignment/LiveDataObserver.kt (the merged observer; its other
 * kinds name screens not in the build): DocumentsFragment registers kind 6 (the bottom-menu toggle
 * on loading), which does nothing here, NotificationsFragment kind 9 (the list or the empty
 * view) and FormV2DetailsFragment kind 8 (the form's questions), as LiveDataObserver.kt has them. Drop this file from build/sources/docs.txt (and delete it)
 * when LiveDataObserver.kt joins.
 */
class LiveDataObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            8 -> {
                val formFragment = target as FormV2DetailsFragment
                val questions = value as List<Nothing>
                formFragment.individualFormAdapter.submitList(questions)

                //show number of questions
                val s: String = SpannableStringBuilder().apply {
                    append(
                        formFragment.view?.resources?.getQuantityString(
                            R.plurals.questions, questions.size, questions.size.toString()
                        )
                    )
                }.toString()

                formFragment.binding.run {
                    questionsHeader.visibility = View.VISIBLE
                    questionsCount.visibility = View.VISIBLE
                    questionsCount.text = s
                }
            }
            9 -> {
                val mNotificationsFragment = target as NotificationsFragment
                // SendingState emissions leave both views as they are. Any other state shows
                // exactly one of the list or the empty view, based on the adapter snapshot.
                if (value !is Resource.SendingState<*>) {
                    mNotificationsFragment.binding.notificationsList.visibility =
                        if (mNotificationsFragment.adapter.snapshot().isNullOrEmpty()) View.GONE else View.VISIBLE
                    mNotificationsFragment.binding.emptyView.visibility =
                        if (mNotificationsFragment.adapter.snapshot().isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
