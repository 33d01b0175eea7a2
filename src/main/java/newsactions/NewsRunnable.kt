package newsactions

import com.branelor.media.news.ui.NewsFragment

/**
 * Posted once the news list scrolls to the selected article (ScreenObserver(7)): the app bar
 * collapses so the article shows, the opposite of the no-selection branch that expands it;
 * [kind] 0 is the only one.
 */
class NewsRunnable(private val kind: Int, private val fragment: NewsFragment, private val position: Int) : Runnable {
    override fun run() {
        fragment.binding.newsViewAppBarLayout.setExpanded(false)
    }
}
