package clicklisteners

import android.view.View
import android.widget.ImageView
import formbuilder.FormBuilder

/** Shows or hides [content] (a field's check boxes) and turns [arrow] with it; [kind] 1 is the only one. */
class ExpandClickListener(private val kind: Int, private val formBuilder: FormBuilder, private val content: View, private val arrow: ImageView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val open = content.visibility != View.VISIBLE
        content.visibility = if (open) View.VISIBLE else View.GONE
        arrow.rotation = if (open) 180f else 0f
    }
}
