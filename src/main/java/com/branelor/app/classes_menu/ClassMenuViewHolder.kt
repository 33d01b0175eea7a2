/*
 * Looks up the title and badge views once, when the holder is created; requireViewById throws if
 * the layout lacks either id.
 */
package com.branelor.app.classes_menu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core_ui.customviews.BadgeView
import com.branelor.georgetownsc.R

class ClassMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView
    val badgeView: BadgeView

    init {

        titleView = view.requireViewById(R.id.itemTitle)

        badgeView = view.requireViewById(R.id.menu_section_notification_count_text)
    }

}
