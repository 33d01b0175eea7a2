package newsviews

import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.databinding.NewsListItemBinding
import com.branelor.media.news.ui.model.NewsUI

/** A news row: its title and summary; a tap opens the article through [bind]'s click. */
class NewsViewHolder(val binding: NewsListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: NewsUI, onClick: (NewsUI) -> Unit) {
        binding.setItem(item)
        binding.root.setOnClickListener { onClick(item) }
    }
}
