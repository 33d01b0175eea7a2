/*
 * Binds NoteUI items into note list rows and wires each row's controls to the view model. A row
 * whose note has messenger set shows the reply area (input, counter, cancel and send buttons) in
 * place of the expand/collapse icon and gets a bold time. Other rows show only the icon. Listeners
 * are recreated on every bind so that they capture the current note, and the text watcher is
 * swapped through the input field's tag.
 */
package behavior

import app.chat.adapter.BindingViewHolder
import app.chat.adapter.DiffBindingAdapter
import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ClickDispatcher
import databinding.StudentNoteListItemBinding
import listener.ItemClickListener
import uimodel.NoteUI

class StudentNoteAdapter(val viewModel: BehaviorViewModel) : DiffBindingAdapter<NoteUI, BindingViewHolder>(
    DIFF_CALLBACK
) {

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val note: NoteUI = getItem(position)
        // The cast relies on every holder coming from createHolder, which builds only
        // NoteViewHolder.
        with((holder as NoteViewHolder).binding) {
            tvNoteTime.text = note.time
            tvNoteText.text = note.publicNote
            ivExpandCollapse.isVisible =
                !note.messenger
            clTeachersNoteWrapper.isVisible =
                note.messenger
            noteMessageSeparator.isVisible =
                note.messenger
            tvSendMessage.isVisible =
                note.messenger
            tvCharactersCount.isVisible =
                note.messenger
            tilMessageWrapper.isVisible =
                note.messenger
            btnCancelMessage.isVisible =
                note.messenger
            btnSendMessage.isVisible =
                note.messenger
            with(tvNoteTime) {
                if (note.messenger) {
                    typeface = Typeface.DEFAULT_BOLD
                } else {
                    typeface = Typeface.DEFAULT
                }
                // The time and the expand icon pass clicks with this row's note to the adapter
                // through ClickDispatcher and ItemClickListener, each with its own fixed code.
                setOnClickListener(
                    ClickDispatcher(3, holder.outer, note)
                )
            }
            with(ivExpandCollapse) {
                setOnClickListener(
                    ItemClickListener(holder.outer, note, 1)
                )
            }
            // The watcher added on an earlier bind of this holder is removed first.
            (etMessageText.tag as? NoteTextWatcher)?.let { etMessageText.removeTextChangedListener(it) }
            // The new watcher is kept in the tag so that the next bind of a recycled holder can
            // find and remove it; otherwise watchers would pile up and each edit would run all of
            // them.
            etMessageText.addTextChangedListener(
                NoteTextWatcher(
                    holder = holder
                ).also { etMessageText.tag = it }
            )
            // setOnClickListener replaces the previous listener, so a recycled row sends replies
            // for its newly bound note.
            btnSendMessage.setOnClickListener(
                SendMessageClickListener(
                    outer = holder.outer,
                    noteUI = note,
                    holder = holder
                )
            )
            // Applies pending binding changes now instead of on the next frame, so a recycled row
            // does not briefly show its previous note.
            executePendingBindings()
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): BindingViewHolder {
        return NoteViewHolder(
            outer = this,
            binding = StudentNoteListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Holds the owning adapter so that listeners built in onBindViewHolder can reach its view
     * model.
     */
    class NoteViewHolder(
        val outer: StudentNoteAdapter,
        val binding: StudentNoteListItemBinding
    ) : BindingViewHolder(binding)

    private companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<NoteUI> = object : DiffUtil.ItemCallback<NoteUI>() {
            override fun areItemsTheSame(oldItem: NoteUI, newItem: NoteUI): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: NoteUI, newItem: NoteUI): Boolean {
                return oldItem.approvedForStudent == newItem.approvedForStudent
            }
        }
    }
}
