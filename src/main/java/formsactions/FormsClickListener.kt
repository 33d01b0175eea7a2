package formsactions

import android.view.View
import com.branelor.media.forms.ui.FormsFragment
import formbuilder.FormBuilder
import formmodels.Form

/**
 * The built form's submit button: the answers, by field name (a field with two inputs, such as a
 * date and a time, joins them), go to the forms view model; [kind] 1 is the only one.
 */
class FormsClickListener(private val kind: Int, private val fragment: FormsFragment, private val formBuilder: FormBuilder, private val form: Form) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val answers = formBuilder.inputs.groupBy { it.label }.mapValues { (_, inputs) -> inputs.joinToString(" ") { it.value }.trim() }
        fragment.formsViewModel.submit(form, answers)
    }
}
