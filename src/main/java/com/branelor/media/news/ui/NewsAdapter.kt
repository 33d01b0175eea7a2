/*
 * Binds paged news items into data-bound NewsViewHolder rows. The items are held as Any and cast
 * to NewsUI. Each row gets the view model's openArticle, so a tap goes back to the shared view
 * model. Every change of the paged list sets the view model's uiState to Loaded, which
 * NewsFragment's state observer then acts on. Rows are matched by baseId and redrawn when the
 * items are not equal.
 */
package com.branelor.media.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import common.UiState
import androidx.recyclerview.widget.DiffUtil
import com.branelor.georgetownsc.databinding.NewsListItemBinding
import com.branelor.georgetownsc.R
import com.branelor.media.news.ui.model.NewsUI
import androidx.databinding.DataBindingUtil
import newsui.NewsViewModel
import newsviews.NewsViewHolder

/** The news section's rows; a tapped row opens its article. */
class NewsAdapter(private val viewModel: NewsViewModel) : PagedListAdapter<Any, NewsViewHolder>(COMPARATOR) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NewsViewHolder(
        DataBindingUtil.inflate<NewsListItemBinding>(LayoutInflater.from(parent.context), R.layout.news_list_item, parent, false, null)
    )

    /**
     * A null item is a placeholder of an unloaded page and binds nothing.
     */
    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        (getItem(position) as NewsUI?)?.let { holder.bind(it, viewModel::openArticle) }
    }

    /** Once the list shows, the news state is loaded (ScreenObserver(7) reads the list). */
    override fun onCurrentListChanged(previousList: PagedList<Any>?, currentList: PagedList<Any>?) {
        // This runs on every list change, including a null current list, so the state becomes
        // Loaded even when no article arrived.
        viewModel.uiState.value = UiState.Loaded
    }

    companion object {
        val COMPARATOR = object : DiffUtil.ItemCallback<Any>() {
            // Both items must be NewsUI; any other type in the list throws a ClassCastException
            // here.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as NewsUI).baseId == (newItem as NewsUI).baseId

            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
