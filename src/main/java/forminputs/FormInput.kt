package forminputs

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

/** The view that holds the answer to the field named [label]. */
class FormInput(val label: String, val view: View) {
    /** The answer: a text's text, a group's checked choice, or a title's summary of its checked choices. */
    val value: String
        get() = when (view) {
            is RadioGroup -> view.findViewById<RadioButton>(view.checkedRadioButtonId)?.text?.toString().orEmpty()
            is TextView -> view.text?.toString().orEmpty()
            else -> ""
        }
}
