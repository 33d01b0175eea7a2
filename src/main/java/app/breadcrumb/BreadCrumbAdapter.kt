/*
 * Shows breadcrumbs in a RecyclerView, one row per item. Each row has a separator before every
 * crumb but the first, and the last crumb gets its own style and color. Each view holder copies
 * the separator, highlight text, color and listener when it is created, so later changes to those
 * fields reach only holders created afterwards. submitList diffs the new list against the current
 * items, swaps the list in, dispatches the diff and then refreshes every row.
 */
package app.breadcrumb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView
import com.branelor.georgetownsc.R
import databinding.ItemBreadCrumbBinding
import app.utils.isZero
import app.utils.orZero
import app.submitassignment.ViewClickListener

class BreadCrumbAdapter(listener: BreadCrumbClickListener) :
    RecyclerView.Adapter<BreadCrumbAdapter.BreadCrumbViewHolder>() {

    var items: List<BreadCrumb>? = null
    var separator: String = "/"
    var highlightText: String? = null
    var separatorColor: Int = R.color.purpleEggplant
    val listener: BreadCrumbView.OnPositionClickListener = listener

    override fun getItemCount(): Int = items?.size.orZero()

    override fun onBindViewHolder(holder: BreadCrumbViewHolder, i: Int) {
        items?.getOrNull(i)?.apply {
            // The last crumb is the one at size - 1; with three items only i = 2 is last.
            val last = i == items?.let { it.size - 1 }.orZero()
            with(holder.binding) {
                setItem(this@apply)
                setSeparator(holder.separator)
                // The first crumb has no separator in front of it
                separatorView.visibility = View.GONE.takeIf { i.isZero() } ?: View.VISIBLE
                // The position is read at click time (ViewClickListener's breadcrumb kind), so it
                // stays correct after items move without a rebind.
                textView.setOnClickListener(ViewClickListener(2, holder))
                // Crumbs before the last use Body1 and grey50; the last uses Body2 and the color
                // the holder captured from separatorColor.
                textView.setTextAppearance(if (last.not()) R.style.TextAppearance_Branelor_Body1 else R.style.TextAppearance_Branelor_Body2)
                textView.setTextColor(textView.context.getColor(if (last.not()) R.color.grey50 else holder.color))
                // Only the first crumb can show the holder's highlight text, and only when that
                // text is non-null; every other crumb shows its title.
                textView.text = holder.text?.takeIf { i.isZero() } ?: this@apply.title
                // Evaluates the data binding now, so the row's content is set before the holder is
                // laid out.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BreadCrumbViewHolder =
        ItemBreadCrumbBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            // Values are read from the adapter at this moment; setting separator, highlightText or
            // separatorColor later does not change holders that already exist.
            BreadCrumbViewHolder(it, separator, highlightText, separatorColor, listener)
        }

    class BreadCrumbViewHolder(
        val binding: ItemBreadCrumbBinding,
        val separator: String,
        val text: String?,
        val color: Int,
        val listener: BreadCrumbView.OnPositionClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<BreadCrumb>) {
        // Rows are matched by tag, so two crumbs whose tags are equal, including both null, count
        // as the same item. Their contents are then compared with data class equality over title
        // and tag.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // When items is null the old size is 0, so this is never called with an old
                // position.
                return items?.get(oldItemPosition) == list[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items?.get(oldItemPosition)?.tag == list[newItemPosition].tag
            }

            override fun getNewListSize(): Int = list.size
            override fun getOldListSize(): Int = items?.size.orZero()
        })

        // The new list must be in place before dispatching, so the adapter's count matches the
        // updates the RecyclerView applies.
        items = list
        result.dispatchUpdatesTo(AdapterListUpdateCallback(this@BreadCrumbAdapter))
        // Rows the diff leaves unchanged are not rebound, yet their first and last styling can
        // change when crumbs are cut off. The full refresh rebinds them.
        notifyDataSetChanged()
    }
}
