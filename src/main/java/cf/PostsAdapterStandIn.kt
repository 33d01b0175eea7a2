package cf

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList

/**
 * TEMPORARY stand-in for cf.PostsAdapter, which is not in the tree: the members y3/ClickDispatcher
 * (its last kind, a post's expand) reads. Drop this file from build/sources/y3.txt (and delete it)
 * when the real adapter is written.
 */
abstract class PostsAdapter {
    abstract class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract val binding: Binding
    }

    abstract class Binding {
        abstract val expandableText: ExpandableText
        abstract val attachments: ExpandableAttachmentList
    }

    abstract class ExpandableText {
        abstract fun toggle()
    }
}
