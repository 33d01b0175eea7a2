/*
 * Shows a fixed list of events as rows from home_event_item, filling the title, time and location
 * of the item at each position.
 */
package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R
import event.EventItem
import com.branelor.app.home.ui.HomeViewModel

/** The coming events on the home screen, one page each. */
class EventsAdapter(
    val viewModel: HomeViewModel,
    val items: List<EventItem>
) : RecyclerView.Adapter<EventsAdapter.ViewHolder>() {

    /**
     * Looks up the three text views once per inflated row, so a bind only sets text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_event_title)
        val time: TextView = view.findViewById(R.id.tv_event_time)
        val location: TextView = view.findViewById(R.id.tv_event_location)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_event_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // An all-day event shows the all_day string. Otherwise the start and time texts are joined
        // by a space, so "Mon" and "3:00 PM" give "Mon 3:00 PM".
        holder.time.text = if (item.isAllDay) {
            holder.itemView.context.getString(R.string.all_day)
        } else {
            "${item.startText} ${item.timeText}"
        }
        holder.location.text = item.location
    }

    override fun getItemCount(): Int = items.size
}
