/*
 * Expandable card where the user types a question and sends it. The constructor inflates the
 * layout and starts it collapsed. It wires the arrow, header and send button to click handlers and
 * attaches a TextWatcher that colours the character counter. toggleExpanded flips the binding
 * flag, the arrow icon and its description together. handleSendClick forwards the text to the
 * listener, clears the field and toggles the card. setOnSendMessageClickListener must be called
 * before any send, or the lateinit listener throws.
 */
package com.branelor.core_ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.ErrorBannerBinding
import app.listeners.IndexedClickListener
import app.submitassignment.ClickHandler
import app.utils.BooleanUtils
import com.branelor.georgetownsc.R
import com.google.android.material.card.MaterialCardView

class HaveQuestionView : MaterialCardView {
    /**
     * Delegates with null attributes to the styled constructor.
     */
    constructor(context: Context) : this(context, null)

    private val binding: ErrorBannerBinding
    /**
     * Mirrors the binding's expanded flag and starts false, so the card opens collapsed.
     */
    private var isExpanded = false
    /**
     * Read only in handleSendClick; if it is still unset there, access throws.
     */
    private lateinit var onSendMessageOnClickListener: OnSendMessageClickListener

    /**
     * Passes materialCardViewStyle as the default style attribute, so the theme's card styling
     * applies.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        R.attr.materialCardViewStyle
    ) {
        // attachToRoot is true, so the inflated layout becomes a child of this card.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.have_question_view, this, true, null) as ErrorBannerBinding
        // Pushes the initial collapsed state into the layout before any click.
        binding.setIsExpanded(isExpanded)
        binding.initCharacterLimit()
        binding.initCounter()
        // The arrow and the header get identically built ClickHandler(3, this) instances.
        binding.btnExpand.setOnClickListener(
            ClickHandler(
                3,
                this
            )
        )

        binding.headerContainer.setOnClickListener(
            ClickHandler(
                3,
                this
            )
        )

        binding.btnSend.setOnClickListener(
            IndexedClickListener(
                3,
                this
            )
        )

        binding.etQuestionText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A length of 0..500 keeps the counter black; anything longer turns it primaryRed.
                // For example, 500 characters stays black and 501 turns red. A null Editable is
                // first passed through orZero.
                when (BooleanUtils.orZero(s?.length) in 0..500) {
                    true -> binding.tvCharacterCount.setTextColor(
                        resources.getColor(
                            android.R.color.black,
                            null
                        )
                    )
                    false -> binding.tvCharacterCount.setTextColor(
                        resources.getColor(
                            R.color.primaryRed,
                            null
                        )
                    )
                }
            }
        })
    }

    private fun getQuestionText(): String {
        return binding.etQuestionText.text.toString()
    }

    /**
     * Each branch updates the binding flag, the field, the drawable and the content description
     * together, so the accessibility text always matches the state.
     */
    fun toggleExpanded() {
        if (isExpanded) {
            binding.setIsExpanded(false)
            isExpanded = false
            binding.btnExpand.setBackgroundResource(R.drawable.ic_dropdown_arrow_black)
            binding.btnExpand.contentDescription = context.getString(R.string.expand_content)
        } else {
            binding.setIsExpanded(true)
            isExpanded = true
            binding.btnExpand.setBackgroundResource(R.drawable.ic_dropdown_black_expanded)
            binding.btnExpand.contentDescription = context.getString(R.string.collapse_content)
        }
    }

    fun setOnSendMessageClickListener(onSendMessageClickListener: OnSendMessageClickListener) {
        this.onSendMessageOnClickListener = onSendMessageClickListener
    }

    /**
     * An empty name falls back to the generic hint; otherwise the name is formatted into the
     * teacher hint.
     */
    fun setTeacherHint(teacherFullName: String) {
        if (teacherFullName.isNotEmpty()) binding.etQuestionText.hint =
            resources.getString(R.string.send_message_hint_teacher, teacherFullName)
        else binding.etQuestionText.hint = resources.getString(R.string.send_message_hint_generic)
    }

    interface OnSendMessageClickListener {
        fun sendMessage(message: String)
    }

    companion object {
        /**
         * The text is read before clearing, or an empty message would be sent. The final toggle
         * collapses a card that was expanded.
         */
        fun handleSendClick(view: HaveQuestionView) {
            view.onSendMessageOnClickListener.sendMessage(view.getQuestionText())
            view.binding.etQuestionText.text?.clear()
            view.toggleExpanded()
        }
    }
}
