/*
 * Shows chat threads as rows in a paged list that is updated by diffing. Each row uses one of two
 * layouts, picked from the thread's participant count. When a holder is created, its binding gets
 * the shared ThreadListViewModel. After that, each bind only sets that row's ChatUI. In the plain
 * row layout, the bind also builds a role label.
 */
package app.chat2

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.BindingViewHolder
import app.chat.adapter.LegacyDiffBindingAdapter
import app.chat.binding.MessagesListGroupItemBinding
import app.chat.binding.MessagesListItemBinding
import app.chat3.ChatUI
import app.utils.BooleanUtils
import com.branelor.georgetownsc.R

class MessagesListAdapter(
    private val viewModel: ThreadListViewModel
) : LegacyDiffBindingAdapter<ChatUI, BindingViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Rows match by id. A row is rebound only when lastMessage or unreadMessages changes, so
         * edits to any other ChatUI field alone do not refresh a shown row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatUI>() {
            override fun areItemsTheSame(oldItem: ChatUI, newItem: ChatUI): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ChatUI, newItem: ChatUI): Boolean {
                return oldItem.id == newItem.id &&
                    oldItem.lastMessage == newItem.lastMessage &&
                    oldItem.unreadMessages == newItem.unreadMessages
            }
        }
    }

    /**
     * The layout resource id doubles as the view type, and createHolder compares against it. For
     * example, 2 participants gives messages_list_item and 3 gives messages_list_group_item. A
     * null item, meaning a placeholder, gets the plain layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.let {
            if (it.totalParticipants >= 3) {
                R.layout.messages_list_group_item
            } else {
                R.layout.messages_list_item
            }
        } ?: R.layout.messages_list_item
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): BindingViewHolder =
        if (viewType == R.layout.messages_list_group_item) {
            val binding = MessagesListGroupItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.viewModel = viewModel

            GroupItemViewHolder(binding)
        } else {
            val binding = MessagesListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.viewModel = viewModel

            ItemViewHolder(binding)
        }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // A null item (its page not loaded yet) clears the row: it shows and opens no earlier chat.
        if (getItem(position) == null) when (holder) {
            is ItemViewHolder -> holder.binding.apply { chatUI = null; messageLabel.text = null }
            is GroupItemViewHolder -> holder.binding.chatUI = null
        }
        // A loaded item is bound through the holder's own bind. Placeholders were already cleared
        // just above.
        getItem(position)?.let {
            when (holder) {
                is ItemViewHolder -> {
                    holder.bind(it)
                }

                is GroupItemViewHolder -> {
                    holder.bind(it)
                }
            }
        }
    }

    inner class ItemViewHolder(
        val binding: MessagesListItemBinding
    ) : BindingViewHolder(binding) {
        fun bind(chatItem: ChatUI) {
            binding.chatUI = chatItem

            val isGroup = BooleanUtils.isGroup(chatItem.totalParticipants)
            val participantRes = chatItem.role
            val label = getParticipantLabel(participantRes)

            // The label is extended with ward names only when the thread is a group and the role
            // is guardian. In every other case it is just the role label.
            binding.messageLabel.text = if (isGroup && participantRes == R.string.guardian_participant) {
                val wardsOf = itemView.resources.getString(R.string.wards_of)
                val wards = chatItem.wards
                // Show at most two wards, followed by "+N" for the remaining ones
                val ward = if (wards.size > 2) {
                    // subList is only a view of wards, so it is copied before "+N" is added. With
                    // wards [A, B, C, D] this gives "A, B, +2", because joinToString separates
                    // with ", ".
                    wards.subList(0, 2).toMutableList()
                        .apply { add("+${wards.size - 2}") }
                        .joinToString()
                } else {
                    wards.joinToString()
                }
                "$label $wardsOf $ward"
            } else {
                label
            }
        }

        /**
         * The role is a string resource id. Any other id, and null, falls back to the group_chat
         * text.
         */
        private fun getParticipantLabel(participantRes: Int?): String {
            return when (participantRes) {
                R.string.staff_participant -> itemView.resources.getString(R.string.staff_participant)
                R.string.student_participant -> itemView.resources.getString(R.string.student_participant)
                R.string.guardian_participant -> itemView.resources.getString(R.string.guardian_participant)
                else -> itemView.resources.getString(R.string.group_chat)
            }
        }
    }

    inner class GroupItemViewHolder(
        val binding: MessagesListGroupItemBinding
    ) : BindingViewHolder(binding) {
        fun bind(chatItem: ChatUI) {
            // The group row shows only what its layout binds from chatUI. No label is computed
            // here.
            binding.chatUI = chatItem
        }
    }
}
