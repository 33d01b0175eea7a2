/*
 * Shows a paged list of combined feed items in a RecyclerView with two kinds of row: live feed
 * items and all other items, which are treated as news. getItemViewType returns a layout resource
 * id, and onCreateViewHolder uses that id both to choose the holder class and as the layout to
 * inflate. onBindViewHolder then picks the binding by holder class. Taps on rows become navigation
 * requests on the view model, either to the gallery with an image position or to news details.
 */
package app.ui.observers

import androidx.paging.PagedListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.live.LiveFeedAdapter
import com.branelor.georgetownsc.R
import com.branelor.georgetownsc.databinding.NewsListItemBinding
import com.branelor.media.news.ui.model.NewsUI
import feedmodel.CombinedFeedUiItem
import livefeed.LiveFeedItem
import navigation.GalleryNavigation
import newsviews.NewsViewHolder

class FeedAdapter(val viewModel: CombinedFeedViewModel) :
    PagedListAdapter<CombinedFeedUiItem, RecyclerView.ViewHolder>(ITEM_COMPARATOR) {

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly. A
     * null placeholder item falls to the else case and maps to the news layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is LiveFeedItem -> R.layout.live_feed_list_item
            else -> R.layout.news_list_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveFeedAdapter.LiveFeedViewHolder) {
            // Null placeholder items are not bound. The click lambda forwards the tapped image
            // list and index to a gallery navigation on the view model.
            getItem(position)?.let { holder.bind(it as LiveFeedItem) { images, imagePosition ->
                viewModel.navigate(GalleryNavigation(R.id.action_combinedFeed_to_galleryActivity, images, imagePosition))
            } }
        } else if (holder is NewsViewHolder) {
            getItem(position)?.let { holder.bind(it as NewsUI) { item -> viewModel.navigate(CombinedFeedToNewsDetailsAction(item)) } }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.live_feed_list_item) {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            LiveFeedAdapter.LiveFeedViewHolder(view)
        } else {
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), viewType,
                parent, false, null
            )
            NewsViewHolder(binding as NewsListItemBinding)
        }
    }

    companion object {
        /**
         * Rows count as the same item when baseId matches, and contents are compared with equals.
         * An item whose baseId stays the same but whose fields change is redrawn in place rather
         * than treated as a move.
         */
        val ITEM_COMPARATOR = object : DiffUtil.ItemCallback<CombinedFeedUiItem>() {
            override fun areItemsTheSame(
                oldItem: CombinedFeedUiItem,
                newItem: CombinedFeedUiItem
            ): Boolean =
                oldItem.baseId == newItem.baseId

            override fun areContentsTheSame(
                oldItem: CombinedFeedUiItem,
                newItem: CombinedFeedUiItem
            ): Boolean =
                oldItem == newItem
        }
    }
}
