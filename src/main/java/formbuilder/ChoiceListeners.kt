package formbuilder

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import formmodels.Field
import formmodels.Option

/** Keeps [checkedItems] and the title's summary of them as the field's check boxes change. */
class CheckedChoicesListener(
    private val checkedItems: ArrayList<String>,
    private val formBuilder: FormBuilder,
    private val title: TextView,
    private val field: Field
) {
    fun onChoice(label: String, checked: Boolean) {
        if (checked) checkedItems.add(label) else checkedItems.remove(label)
        title.text = checkedItems.joinToString(", ")
    }
}

/** A check box of [option]: its changes go to [listener]. */
class ChoiceCheckedChangeListener(private val option: Option, private val listener: CheckedChoicesListener) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = listener.onChoice(option.label, isChecked)
}

/** Opens or closes a list of choices: the choices and the line below them show together. */
class DropdownToggleListener(
    private val formBuilder: FormBuilder,
    private val line: View,
    private val title: TextView,
    private val choices: RadioGroup,
    private val arrow: ImageView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val open = choices.visibility != View.VISIBLE
        choices.visibility = if (open) View.VISIBLE else View.GONE
        arrow.rotation = if (open) 180f else 0f
    }
}

/** A choice picked from the list: the title shows it and the list closes. */
class ChoiceSelectedListener(
    private val choices: RadioGroup,
    private val formBuilder: FormBuilder,
    private val title: TextView,
    private val field: Field,
    private val line: View,
    private val arrow: ImageView
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        title.text = group.findViewById<RadioButton>(checkedId)?.text
        choices.visibility = View.GONE
        arrow.rotation = 0f
    }
}
