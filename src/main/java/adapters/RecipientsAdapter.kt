/*
 * Lists the recipients of a thread, showing one text line per recipient. A recipient's role is a
 * string resource id, which is matched against R.string ids to choose a label. For guardians, the
 * label is followed by the wards_of string and up to two ward names, plus a count of the rest.
 * Each view holder resolves the three role labels once, when it is created, and reuses them on
 * every bind.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.georgetownsc.R
import app.chat.binding.AbstractRecipientBinding

class RecipientsAdapter :
    ListAdapter<RecipientUI, RecipientsAdapter.RecipientViewHolder>(
        RecipientsAdapter.diffCallback
    ) {

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        val viewHolder = holder
        val recipient = getItem(position)
        val binding = viewHolder.recipientBinding
        binding.recipient = recipient
        // A role that matches none of the three ids falls back to the student label.
        val textResType =
            when (recipient.role) {
                R.string.guardian_type -> viewHolder.guardianLabel
                R.string.student_type -> viewHolder.studentLabel
                R.string.staff_type -> viewHolder.staffLabel
                else -> viewHolder.studentLabel
            }
        if (recipient.role == R.string.guardian_type) {
            val guardianLabel = textResType
            val wardOf = viewHolder.itemView.resources.getString(R.string.wards_of)
            // The comma-separated wards are cut to two names plus a count. For example, "A,B,C,D"
            // splits into 4 parts and becomes "A, B, +2" with joinToString's default separator.
            // Spaces after commas are kept in each part.
            val studentName = recipient.wards
                .split(",")
                .let {
                    if (it.size > 2) {
                        val truncatedList = it.subList(0, 2).toMutableList().apply {
                            add("+${it.size - 2}")
                        }
                        truncatedList.joinToString()
                    } else {
                        it.joinToString()
                    }
                }
            // The result looks like "label wards_of names". An empty wards string splits to one
            // empty part, so no names follow the wards_of text.
            binding
                .nameText
                .text = "$guardianLabel $wardOf $studentName"
        } else {
            binding.nameText.text = textResType
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecipientViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<AbstractRecipientBinding>(layoutInflater,
            R.layout.members_list_item,
            parent,
            false)
        return RecipientsAdapter.RecipientViewHolder(binding)
    }

    class RecipientDiffCallback : DiffUtil.ItemCallback<RecipientUI>() {
        /**
         * Identity is the recipient id, and any change to other fields counts as a content change.
         */
        override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem == newItem
    }

    companion object {
        val diffCallback = RecipientsAdapter.RecipientDiffCallback()
    }

    class RecipientViewHolder(
        val recipientBinding: AbstractRecipientBinding,
    ) : RecyclerView.ViewHolder(recipientBinding.root) {

        /**
         * Resolved from the holder's own resources at construction, so binds only compare ids and
         * do no string lookups for the labels.
         */
        val staffLabel = recipientBinding.root.resources.getString(R.string.staff_type)
        val guardianLabel = recipientBinding.root.resources.getString(R.string.guardian_type)
        val studentLabel = recipientBinding.root.resources.getString(R.string.student_type)
    }
}
