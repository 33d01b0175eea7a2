/*
 * Shows paged forms as single TextView rows. The paged list is typed Any, and each item is cast to
 * FormUi when bound or compared, so the list must hold only FormUi values. Rows are matched by id,
 * and a bound row's click passes its own form to onOpen.
 */
package com.branelor.media.forms_v2.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R
import formsui.FormUi

/** The forms v2 list's rows: each form's name; a tap opens the form through [onOpen]. */
class FormsV2Adapter(private val onOpen: (FormUi) -> Unit) : PagedListAdapter<Any, FormsV2Adapter.Holder>(COMPARATOR) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.forms_v2_list_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null item is a placeholder for a page not loaded yet, so the row keeps its earlier
        // text and listener.
        val form = getItem(position) as FormUi? ?: return
        holder.name.text = form.name
        // The listener is set on every bind, so a recycled row opens the form it now shows.
        holder.name.setOnClickListener { onOpen(form) }
    }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    companion object {
        val COMPARATOR = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as FormUi).id == (newItem as FormUi).id
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
