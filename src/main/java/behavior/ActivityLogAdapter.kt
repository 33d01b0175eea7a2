/*
 * Shows notes in a RecyclerView, one TextView row per note, through a ListAdapter. Each row's text
 * comes from the activity_log_row string with date, time and public note filled in, in that order.
 * When a new list is submitted, DiffUtil compares notes by full equality, both for identity and
 * for contents.
 */
package behavior

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R
import uimodel.NoteUI

/** The activity log's rows: a note's date and time over its text. */
class ActivityLogAdapter : ListAdapter<NoteUI, ActivityLogAdapter.EntryViewHolder>(DIFF_CALLBACK) {

    /**
     * The row's root view is the TextView itself, so the holder needs no lookups.
     */
    class EntryViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The cast requires behavior_row_item's root to be a TextView, or inflation here throws
     * ClassCastException. attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EntryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.behavior_row_item, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        val note = getItem(position)
        /**
         * The arguments fill activity_log_row's placeholders by position, so reordering them
         * changes which value lands where.
         */
        holder.text.text = holder.text.context.getString(R.string.activity_log_row, note.date, note.time, note.publicNote)
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NoteUI>() {
            // Identity is full equality, so a note with any field changed counts as one item
            // removed and another inserted, not as a row updated in place.
            override fun areItemsTheSame(oldItem: NoteUI, newItem: NoteUI) = oldItem == newItem

            // DiffUtil only asks this after areItemsTheSame returned true, and both use equality,
            // so in practice it always returns true.
            override fun areContentsTheSame(oldItem: NoteUI, newItem: NoteUI) = oldItem == newItem
        }
    }
}
