package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.georgetownsc.R

/**
 * A permission prompt shown inside a screen or a dialog: a title, a subtitle, an optional large
 * illustration and accept/deny buttons. The small form leaves the illustration out.
 */
class PermissionEmbedded @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val subtitleView: TextView
    private val largeImageView: ImageView
    private val acceptButton: Button
    private val denyButton: Button
    private var isSmallDialog = false

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.permission_embedded, this, true)
        titleView = findViewById(R.id.permission_title)
        subtitleView = findViewById(R.id.permission_subtitle)
        largeImageView = findViewById(R.id.permission_large_image)
        acceptButton = findViewById(R.id.permission_accept)
        denyButton = findViewById(R.id.permission_deny)
    }

    fun setSmallDialog(small: Boolean) {
        isSmallDialog = small
        largeImageView.visibility = if (small || largeImageView.drawable == null) View.GONE else View.VISIBLE
    }

    fun setTitleText(text: String) {
        titleView.text = text
    }

    fun setSubtitleText(text: String) {
        subtitleView.text = text
    }

    fun getSubtitleText(): CharSequence = subtitleView.text

    fun setLargeDrawable(drawable: Drawable?) {
        largeImageView.setImageDrawable(drawable)
        setSmallDialog(isSmallDialog)
    }

    /** An empty text keeps the layout's own. */
    fun setAcceptButton(text: String) {
        if (text.isNotEmpty()) acceptButton.text = text
    }

    /** An empty text keeps the layout's own. */
    fun setDenyButton(text: String) {
        if (text.isNotEmpty()) denyButton.text = text
    }

    fun setOnAcceptClickListener(listener: () -> Unit) {
        acceptButton.setOnClickListener { listener() }
    }

    fun setOnCancelClickListener(listener: () -> Unit) {
        denyButton.setOnClickListener { listener() }
    }
}
