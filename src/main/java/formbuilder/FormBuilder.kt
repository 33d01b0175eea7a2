package formbuilder

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.branelor.georgetownsc.R
import formmodels.Field
import forminputs.FormInput

/**
 * Builds a form into [container], below the views it already holds: first the form's [title],
 * then what ScreenObserver adds for each field. A view's id is the container's child count when it
 * is added, and each view hangs below the one before it unless placed otherwise.
 */
class FormBuilder(val context: Context, val container: ConstraintLayout, title: String) {
    private val density = context.resources.displayMetrics.density
    val spacing = (8 * density).toInt()
    val itemMargin = (4 * density).toInt()
    val sectionMargin = (16 * density).toInt()
    val horizontalPadding = (24 * density).toInt()
    val constraintSet = ConstraintSet()

    /** The answers' views, by field name, in the order they were added. */
    val inputs = ArrayList<FormInput>()

    init {
        val titleView = TextView(context).apply {
            id = container.childCount
            text = title
            setTextAppearance(com.google.android.material.R.style.TextAppearance_MaterialComponents_Headline6)
            layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT)
            container.addView(this)
        }
        attachBelowPrevious(this, titleView.id, sectionMargin)
    }

    /** The field's name as a title (marked when [markRequired] and the field is required), below the view before it when [attach]. */
    fun addTitle(field: Field, markRequired: Boolean, attach: Boolean): TextView = TextView(context).apply {
        id = container.childCount
        text = if (markRequired && field.required) "${field.name} *" else field.name
        layoutParams = ConstraintLayout.LayoutParams(if (attach) 0 else WRAP_CONTENT, WRAP_CONTENT)
        container.addView(this)
        if (attach) attachBelowPrevious(this@FormBuilder, id, sectionMargin)
    }

    /** A text input for the field, answered under its name, below the view before it when [attach]. */
    fun addInput(field: Field, attach: Boolean): EditText = EditText(context).apply {
        id = container.childCount
        layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT)
        container.addView(this)
        if (attach) attachBelowPrevious(this@FormBuilder, id, spacing)
        inputs.add(FormInput(field.name, this))
    }

    fun createRadioButton(text: String) = RadioButton(context).apply { this.text = text }

    /** The header of a list of choices below the view [belowId]: the choice's title and its arrow. */
    fun addDropdownHeader(field: Field, belowId: Int): List<View> {
        val title = TextView(context).apply {
            id = container.childCount
            hint = field.name
            layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT)
            container.addView(this)
        }
        constrainBelow(title.id, spacing, belowId)
        val arrow = ImageView(context).apply {
            id = container.childCount
            setImageResource(R.drawable.ic_form_arrow)
            layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            container.addView(this)
        }
        constraintSet.clone(container)
        constraintSet.connect(arrow.id, ConstraintSet.TOP, title.id, ConstraintSet.TOP)
        constraintSet.connect(arrow.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.applyTo(container)
        return listOf(title, arrow)
    }

    /** Puts the view [id] [margin] below the view [belowId], across the container's width. */
    fun constrainBelow(id: Int, margin: Int, belowId: Int) {
        constraintSet.clone(container)
        constraintSet.connect(id, ConstraintSet.TOP, belowId, ConstraintSet.BOTTOM, margin)
        constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.applyTo(container)
    }

    companion object {
        /** Puts the view [id] [margin] below the container's child added just before it. */
        fun attachBelowPrevious(builder: FormBuilder, id: Int, margin: Int) {
            val container = builder.container
            val index = (0 until container.childCount).first { container.getChildAt(it).id == id }
            builder.constrainBelow(id, margin, container.getChildAt(index - 1).id)
        }
    }
}
