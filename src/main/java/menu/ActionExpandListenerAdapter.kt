package menu

import android.view.MenuItem
import documents.SearchExpandListener

/** Passes a menu item's action-view expand and collapse on to [listener]. */
class ActionExpandListenerAdapter(private val listener: SearchExpandListener) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean = listener.onExpand()

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean = listener.onCollapse()
}
