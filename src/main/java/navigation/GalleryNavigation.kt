package navigation

import android.os.Bundle
import androidx.navigation.NavDirections

/** Opens the gallery at [actionId] on [images], showing the one at [position] first. */
class GalleryNavigation(
    override val actionId: Int,
    val images: Array<String>,
    val position: Int
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putStringArray("images", images)
            putInt("position", position)
        }
}
