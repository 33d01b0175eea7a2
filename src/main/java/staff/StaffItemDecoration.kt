/*
 * Gives every staff row, the last one included, an 8 dp bottom gap converted through dpToPx; the
 * other sides stay at zero.
 */
package staff

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.utils.dpToPx

/** Spaces the staff rows apart. */
class StaffItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = dpToPx(8)
    }
}
