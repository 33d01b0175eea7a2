package app.ui.live

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coreui.ClickFunction
import com.branelor.georgetownsc.R
import livefeed.LiveFeedItem

/**
 * TEMPORARY stand-in for LiveFeedAdapter, which the live-feed screen's work writes: only the row
 * holder that the combined feed's FeedAdapter builds and binds. Drop this file (and its line in
 * build/sources/combined.txt) when the real LiveFeedAdapter joins.
 */
class LiveFeedAdapter {
    class LiveFeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** Shows the post's text and pictures; a tapped picture goes to [onImageClick]. */
        fun bind(item: LiveFeedItem, onImageClick: (Array<String>, Int) -> Unit) {
            itemView.findViewById<TextView>(R.id.live_feed_text).text = item.description
            itemView.findViewById<RecyclerView>(R.id.live_feed_images).adapter =
                ImageAdapter(itemView.context, item.imageItems, ClickFunction(onImageClick))
        }
    }
}
