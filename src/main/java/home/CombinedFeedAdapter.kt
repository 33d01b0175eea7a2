/*
 * Shows a fixed list of feed items as rows inflated from home_feed_item, filling the title and
 * description of the item at each position.
 */
package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R
import feedmodel.CombinedFeedUiItem
import com.branelor.app.home.ui.HomeViewModel

/** The feed items of the home screen, in the order the server gives them. */
class CombinedFeedAdapter(
    val viewModel: HomeViewModel,
    val items: List<CombinedFeedUiItem>
) : RecyclerView.Adapter<CombinedFeedAdapter.ViewHolder>() {

    /**
     * Looks up both text views once per inflated row, so a bind only sets text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_feed_title)
        val description: TextView = view.findViewById(R.id.tv_feed_description)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_feed_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes the list directly, so the list must not change size while bound.
        val item = items[position]
        holder.title.text = item.title
        holder.description.text = item.description
    }

    override fun getItemCount(): Int = items.size
}
