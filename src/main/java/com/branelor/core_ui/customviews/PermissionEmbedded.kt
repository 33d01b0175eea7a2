package com.branelor.core_ui.customviews

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chat2.ViewClickListener
import app.submitassignment.ClickHandler
import app.submitassignment.DispatchingClickListener
import com.branelor.georgetownsc.R

/**
 * A banner that asks for a permission: a title, a subtitle, an optional large image and accept and
 * deny buttons; once denied, go-to-settings and ask-again buttons. The small form leaves the image out.
 */
class PermissionEmbedded @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val image: ImageView
    private val title: TextView
    private val subtitle: TextView
    private val acceptButton: Button
    private val denyButton: Button
    private val settingsButton: Button
    private val retryButton: Button

    private var isSmall = false

    /** What the accept button runs (ClickHandler's permission kind). */
    var onPermissionClick: () -> Unit = {}

    init {
        orientation = VERTICAL
        inflate(context, R.layout.permission_embedded, this)
        image = findViewById(R.id.iv_permission_image)
        title = findViewById(R.id.tv_permission_title)
        subtitle = findViewById(R.id.tv_permission_subtitle)
        acceptButton = findViewById(R.id.b_permission_accept)
        denyButton = findViewById(R.id.b_permission_deny)
        settingsButton = findViewById(R.id.b_permission_settings)
        retryButton = findViewById(R.id.b_permission_retry)
        acceptButton.setOnClickListener(ClickHandler(4, this))
        settingsButton.setOnClickListener(ViewClickListener(3, this))
        retryButton.setOnClickListener(DispatchingClickListener(5, this))
    }

    fun setSmallDialog(small: Boolean) {
        isSmall = small
        image.visibility = if (small || image.drawable == null) View.GONE else View.VISIBLE
    }

    fun setTitleText(text: String) {
        title.text = text
    }

    fun setSubtitleText(text: String) {
        subtitle.text = text
    }

    fun getSubtitleText(): String = subtitle.text.toString()

    fun setAcceptButton(text: String) {
        acceptButton.text = text
    }

    fun setDenyButton(text: String) {
        denyButton.text = text
    }

    fun setLargeDrawable(drawable: Drawable?) {
        image.setImageDrawable(drawable)
        setSmallDialog(isSmall)
    }

    fun setOnAcceptClickListener(listener: () -> Unit) {
        onPermissionClick = listener
    }

    fun setOnCancelClickListener(listener: () -> Unit) {
        denyButton.setOnClickListener { listener() }
    }

    /** The permission was denied: the banner offers its system settings and asking again in place of accept. */
    fun onPermissionDenied() {
        acceptButton.visibility = View.GONE
        settingsButton.visibility = View.VISIBLE
        retryButton.visibility = View.VISIBLE
    }

    /** Asks for the permission again (DispatchingClickListener(5)): runs what the accept button runs. */
    fun onRequestPermission() {
        acceptButton.callOnClick()
    }

    /** Opens the app's page in the system settings, where a denied permission is granted (chat2/ViewClickListener(3)). */
    fun goToSettings() {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
