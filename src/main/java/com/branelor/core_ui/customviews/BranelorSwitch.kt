package com.branelor.core_ui.customviews

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.providers.bindings.DialogClickListener
import app.utils.getThemeColor
import com.branelor.georgetownsc.R

/**
 * The media/rooms switch of the main toolbar: the two labels with a thumb that slides between
 * them. A tap (DialogClickListener(5)) animates the labels' colours and the thumb to the other
 * side; the switch changes side as the animation starts.
 */
class BranelorSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.branelor_switch, this, true))

    /** Checked is the rooms side (the right label). */
    var isChecked = false

    /** The colour of the active side's label, and of the other one. */
    var onColor: Int = context.getThemeColor(com.google.android.material.R.attr.colorOnPrimary)
    var offColor: Int = context.getThemeColor(com.google.android.material.R.attr.colorOnPrimary) and 0x80FFFFFF.toInt()

    /** The toggle animation running, if any. */
    var animatorSet: AnimatorSet? = null

    private var listener: (Boolean) -> Unit = {}

    init {
        binding.leftLabel.setTextColor(onColor)
        binding.rightLabel.setTextColor(offColor)
        setOnClickListener(DialogClickListener(5, this))
    }

    /** [listener] gets the new checked state on each change. */
    fun setSwitchChangedListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    fun onCheckedChanged(isChecked: Boolean) = listener(isChecked)

    class Binding(val root: View) {
        val leftLabel: TextView = root.findViewById(R.id.switch_left_label)
        val rightLabel: TextView = root.findViewById(R.id.switch_right_label)
        val thumb: View = root.findViewById(R.id.switch_thumb)
    }

    companion object {
        /** A colour as the label animators take it (an argb int). */
        @JvmStatic
        fun toColor(color: Int): Int = color
    }
}
