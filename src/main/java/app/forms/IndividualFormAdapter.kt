/*
 * Shows a form's questions in a RecyclerView and writes each answer back into its QuestionUI
 * object as the user types, picks an option or confirms a picker. getItemViewType picks one of
 * four row kinds from the question's class and withDate flag; onCreateViewHolder inflates a layout
 * for that kind and onBindViewHolder hands the item to its holder. Each holder keeps the question
 * it last bound, so listeners set up once in init write into whichever question the row shows now.
 * answers reads the current list back, so it reflects those in-place edits.
 */
package app.forms

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.providers.bindings.ActionClickListener
import com.branelor.georgetownsc.R
import com.branelor.media.forms_v2.details.models.QuestionUI
import com.branelor.media.forms_v2.details.models.QuestionUI.DateTimeQuestion
import com.google.android.material.color.MaterialColors
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.dispatch.ViewClickDispatcher
import app.submitassignment.ActionClickListener as PickerClickListener

/**
 * A form's questions, each row of its kind: a typed answer ([ViewHolder]), a choice picked from
 * the row's options ([QuestionViewHolder]), a date and a time ([DateTimeHolder]) or a time
 * ([TimeHolder]) from the pickers, shown in [fragmentManager]. [answers] holds the answers by
 * question id.
 */
class IndividualFormAdapter(private val fragmentManager: FragmentManager) :
    ListAdapter<QuestionUI, RecyclerView.ViewHolder>(COMPARATOR) {
    /**
     * Rebuilt from currentList on every read; if two questions share an id, associate keeps the
     * later one's answer.
     */
    val answers: Map<String, String> get() = currentList.associate { it.id to it.answer }

    /**
     * The when has no else branch, so these three cases cover every QuestionUI subclass; a
     * DateTimeQuestion splits by withDate, e.g. withDate = false gives TIME (3).
     */
    override fun getItemViewType(position: Int) = when (val question = getItem(position)) {
        is QuestionUI.TextQuestion -> TEXT
        is QuestionUI.ChoiceQuestion -> CHOICE
        is DateTimeQuestion -> if (question.withDate) DATE_TIME else TIME
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // TEXT and CHOICE inflate the same layout; the else branch takes TIME.
        return when (viewType) {
            TEXT -> ViewHolder(FormQuestionBinding(inflater.inflate(R.layout.form_v2_question_item, parent, false)))
            CHOICE -> QuestionViewHolder(FormQuestionBinding(inflater.inflate(R.layout.form_v2_question_item, parent, false)))
            DATE_TIME -> DateTimeHolder(FormDateTimeBinding(inflater.inflate(R.layout.form_v2_date_time_item, parent, false)))
            else -> TimeHolder(FormDateTimeBinding(inflater.inflate(R.layout.form_v2_date_time_item, parent, false)))
        }
    }

    /**
     * QuestionViewHolder is a ViewHolder, so the first branch also catches it and its overriding
     * bind runs; the casts hold because the view type came from the same item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> holder.bind(getItem(position))
            is DateTimeHolder -> holder.bind(getItem(position) as DateTimeQuestion)
            is TimeHolder -> holder.bind(getItem(position) as DateTimeQuestion)
        }
    }

    /** A typed answer's row. */
    open inner class ViewHolder(val binding: FormQuestionBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind; the watcher ignores edits until then, and for any question
         * that is not a TextQuestion.
         */
        var question: QuestionUI? = null

        init {
            // Added once in init rather than in bind, so recycling a row never stacks watchers.
            binding.text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    (question as? QuestionUI.TextQuestion)?.text = s.toString()
                }
            })
        }

        open fun bind(question: QuestionUI) {
            // Set before setText below: the watcher fired by setText then writes into the newly
            // bound question, not the row's previous one.
            this.question = question
            binding.label.text = question.label
            binding.text.setText(question.answer)
        }
    }

    /**
     * A choice question's row: its field (ViewClickDispatcher(3)) and its label
     * (ActionClickListener(5)) open and close the options; a picked option is the answer.
     */
    inner class QuestionViewHolder(binding: FormQuestionBinding) : ViewHolder(binding) {
        init {
            // Not focusable, so tapping never opens the keyboard; the field only displays the
            // chosen option.
            binding.text.isFocusable = false
            binding.text.setOnClickListener(ViewClickDispatcher(this, 3))
            binding.label.setOnClickListener(ActionClickListener(5, this))
        }

        override fun bind(question: QuestionUI) {
            super.bind(question)
            val choice = question as QuestionUI.ChoiceQuestion
            // Cleared before rebuilding, because adding an already checked button can report a
            // checked change that would reach the previous row's listener.
            binding.options.setOnCheckedChangeListener(null)
            binding.options.removeAllViews()
            choice.choices.forEach { option ->
                binding.options.addView(RadioButton(binding.root.context).apply {
                    // Each button needs its own id so the group can report checkedId and
                    // findViewById can find the button again.
                    id = View.generateViewId()
                    text = option
                    // The option whose text equals the stored choice starts checked; with no match
                    // none is.
                    isChecked = option == choice.choice
                })
            }
            binding.options.setOnCheckedChangeListener { group, checkedId ->
                choice.choice = group.findViewById<RadioButton>(checkedId).text.toString()
                // This setText also reaches the watcher, which ignores it because the question is
                // not a TextQuestion.
                binding.text.setText(choice.choice)
                group.isVisible = false
            }
        }
    }

    /** A date and a time: the date picker, then the time picker (ActionClickListener(8)). */
    inner class DateTimeHolder(val binding: FormDateTimeBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Hint and highlight are cleared once here; unlike TimeHolder's bind, this holder's
            // bind never touches them.
            binding.layout.isVisible = false
            binding.container.background = null
            binding.text.setOnClickListener {
                // The picker always opens on today's date (UTC), not on the question's stored
                // date.
                val picker = MaterialDatePicker.Builder.datePicker()
                    .setSelection(MaterialDatePicker.todayInUtcMilliseconds()).build()
                picker.addOnPositiveButtonClickListener { day ->
                    val question = binding.question as DateTimeQuestion
                    // The selection is midnight UTC in milliseconds, so formatting in UTC keeps
                    // that day; a formatter in a zone behind UTC would show the day before.
                    question.date = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(day))
                    binding.date.text = question.date
                    // The date is stored before the time picker opens, so cancelling the time
                    // picker keeps the new date.
                    showTimePicker(question) { PickerClickListener(8, it, this) }
                }
                picker.show(fragmentManager, MaterialDatePicker::class.java.simpleName)
            }
        }

        /**
         * Set first so the listeners from init act on the row's current question.
         */
        fun bind(question: DateTimeQuestion) {
            binding.question = question
            binding.label.text = question.label
            binding.date.text = question.date
            binding.text.setText(question.time)
        }
    }

    /** A time alone, from the time picker (ActionClickListener(9)). */
    inner class TimeHolder(val binding: FormDateTimeBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The date line is hidden once here; a time-only row never shows it.
            binding.date.isVisible = false
            binding.text.setOnClickListener {
                showTimePicker(binding.question as DateTimeQuestion) { PickerClickListener(9, it, this) }
            }
        }

        fun bind(question: DateTimeQuestion) {
            binding.question = question
            binding.label.text = question.label
            binding.text.setText(question.time)
            // Until a time is chosen the hint shows on the highlighted container.
            binding.layout.isVisible = question.time == null
            // Both branches set the background, so a recycled row never keeps the previous
            // question's highlight.
            if (question.time == null) {
                // The colour is resolved from the container's own theme.
                binding.container.setBackgroundColor(MaterialColors.getColor(binding.container, com.google.android.material.R.attr.colorSecondaryContainer))
            } else {
                binding.container.background = null
            }
        }
    }

    /** Shows the time picker at [question]'s time (or 12:00); [listener] fills the row when it is confirmed. */
    private fun showTimePicker(question: DateTimeQuestion, listener: (MaterialTimePicker) -> View.OnClickListener) {
        // The time must be two colon-separated integers, e.g. "08:30" gives hour 8 and minute 30;
        // with no time yet the picker opens at 12:00.
        val (hour, minute) = question.time?.split(":")?.map { it.toInt() } ?: listOf(12, 0)
        val picker = MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H).setHour(hour).setMinute(minute).build()
        // The listener is built from the picker itself, so it receives the instance whose hour and
        // minute were confirmed.
        picker.addOnPositiveButtonClickListener(listener(picker))
        picker.show(fragmentManager, MaterialTimePicker::class.java.simpleName)
    }

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder matches.
     */
    companion object {
        const val TEXT = 0
        const val CHOICE = 1
        const val DATE_TIME = 2
        const val TIME = 3

        /**
         * Same id means the same row, which DiffUtil may move; areContentsTheSame decides whether
         * that row is rebound.
         */
        val COMPARATOR = object : DiffUtil.ItemCallback<QuestionUI>() {
            override fun areItemsTheSame(oldItem: QuestionUI, newItem: QuestionUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: QuestionUI, newItem: QuestionUI) = oldItem == newItem
        }
    }
}
