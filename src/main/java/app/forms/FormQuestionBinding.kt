package app.forms

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.branelor.georgetownsc.R
import com.google.android.material.textfield.TextInputLayout

/** The views of form_v2_question_item: a typed or chosen answer and a choice question's options. */
class FormQuestionBinding(val root: View) {
    val label: TextView = root.findViewById(R.id.question_label)
    val input: TextInputLayout = root.findViewById(R.id.question_input)
    val text: EditText = root.findViewById(R.id.question_answer)
    val options: RadioGroup = root.findViewById(R.id.question_options)
}
