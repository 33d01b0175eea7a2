/*
 * Navigation directions that carry one news article inside the argument Bundle. The Bundle is
 * built fresh on every read of arguments, and the article is stored under the key "newsArticle".
 */
package app.ui.observers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.georgetownsc.R
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

/**
 * Navigation directions carrying one news article (from the combined feed unless [actionId] says
 * otherwise). Equality and hash depend only on that article.
 */
class CombinedFeedToNewsDetailsAction(
    val newsArticle: NewsUI,
    override val actionId: Int = R.id.action_combinedFeed_to_newsDetailsFragment
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the NewsUI class itself, not on the instance, so the same branch is
            // taken on every call. Parcelable takes priority when NewsUI implements both
            // interfaces.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putParcelable("newsArticle", this.newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putSerializable("newsArticle", this.newsArticle as Serializable)
            } else {
                // If NewsUI implements neither interface, every read of arguments throws. The
                // directions object itself can still be built.
                throw UnsupportedOperationException(NewsUI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is CombinedFeedToNewsDetailsAction) return false
        if (this.newsArticle != other.newsArticle) return false

        return true
    }

    /**
     * Hashing only the article keeps hashCode consistent with equals, which ignores actionId.
     */
    override fun hashCode(): Int = newsArticle.hashCode()

    override fun toString(): String =
        "ActionCombinedFeedToNewsDetailsFragment(newsArticle=$newsArticle)"
}
