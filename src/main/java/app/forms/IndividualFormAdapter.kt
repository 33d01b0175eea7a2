package app.forms

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R
import formsdetails.FormQuestion

/** A form's questions, each with the answer typed into it; [answers] holds them by question id. */
class IndividualFormAdapter : ListAdapter<FormQuestion, IndividualFormAdapter.ViewHolder>(COMPARATOR) {
    val answers = LinkedHashMap<String, String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.form_v2_question_item, parent, false) as ViewGroup)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val question = getItem(position)
        holder.label.text = question.label
        holder.question = question
        holder.answer.setText(answers[question.id].orEmpty())
    }

    inner class ViewHolder(root: ViewGroup) : RecyclerView.ViewHolder(root) {
        val label: TextView = root.findViewById(R.id.question_label)
        val answer: EditText = root.findViewById(R.id.question_answer)
        var question: FormQuestion? = null

        init {
            answer.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    question?.let { answers[it.id] = s.toString() }
                }
            })
        }
    }

    companion object {
        val COMPARATOR = object : DiffUtil.ItemCallback<FormQuestion>() {
            override fun areItemsTheSame(oldItem: FormQuestion, newItem: FormQuestion) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: FormQuestion, newItem: FormQuestion) = oldItem == newItem
        }
    }
}
