package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

/** From a feed to the gallery of a post's [images], opened at [position]. */
class GalleryNavigation(
    override val actionId: Int,
    val images: Array<String>,
    val position: Int
) : NavDirections {
    override val arguments: Bundle
        get() = bundleOf("images" to images, "position" to position)
}
