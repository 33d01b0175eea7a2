/*
 * Holds the views of one date-and-time row, looked up once when a holder is created, plus the
 * question that row shows; the adapter's holders set question on each bind and read it back in
 * picker callbacks.
 */
package app.forms

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.branelor.georgetownsc.R
import com.branelor.media.forms_v2.details.models.QuestionUI
import com.google.android.material.textfield.TextInputLayout

/** The views of form_v2_date_time_item and the question they show. */
class FormDateTimeBinding(val root: View) {
    val container: View = root.findViewById(R.id.question_container)
    val label: TextView = root.findViewById(R.id.question_label)
    val date: TextView = root.findViewById(R.id.question_date)
    val layout: View = root.findViewById(R.id.question_hint)
    val error: TextInputLayout = root.findViewById(R.id.question_input)
    val text: EditText = root.findViewById(R.id.question_answer)
    /**
     * lateinit: reading it before the first bind throws UninitializedPropertyAccessException, so
     * the click listeners rely on bind having run.
     */
    lateinit var question: QuestionUI
}
