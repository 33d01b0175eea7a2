/*
 * Static helpers that the hand-written bindings call set a view's visibility, bold the selected
 * row's title, and load images with Glide. For avatars, loadAvatar builds an InitialsDrawable from
 * the name and colours first. It shows that drawable directly when there is no usable address;
 * otherwise Glide uses it as the placeholder while the circle-cropped image loads.
 * InitialsDrawable fills a circle sized to the smaller side of its bounds and centres the initials
 * in it.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

/**
 * The binding adapters that the hand-written bindings call for views.
 */
object ViewBindingAdapters {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The selected row's title is bold. */
    @JvmStatic
    fun setSelectedStyle(view: TextView, selected: Boolean) {
        view.isSelected = selected
        // A null typeface with a style takes the default family in that style.
        view.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    /**
     * Loads the avatar at [url]; without one, shows the initials of [name] in [fontColor] on a
     * circle of [backgroundColor] (colour resources, 0 for none).
     */
    @JvmStatic
    fun loadAvatar(
        view: ImageView,
        url: String?,
        name: String?,
        fallbackUrl: String?,
        @ColorRes backgroundColor: Int,
        @ColorRes fontColor: Int
    ) {
        val context = view.context
        // Initials come from the first letters of the first two non-empty words, e.g. "ann  marie
        // smith" gives "AM". A null or blank name gives no text, only the circle. A colour of 0
        // leaves that paint at 0, which is fully transparent.
        val placeholder = InitialsDrawable(
            name.orEmpty().split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() },
            if (backgroundColor == 0) 0 else ContextCompat.getColor(context, backgroundColor),
            if (fontColor == 0) 0 else ContextCompat.getColor(context, fontColor)
        )
        // An empty address counts as none, so an empty url falls through to fallbackUrl.
        val source = url?.takeIf { it.isNotEmpty() } ?: fallbackUrl?.takeIf { it.isNotEmpty() }
        if (source == null) {
            view.setImageDrawable(placeholder)
        } else {
            // The circle crop makes the loaded image match the round placeholder.
            Glide.with(view).load(source).placeholder(placeholder).circleCrop().into(view)
        }
    }

    private class InitialsDrawable(
        private val initials: String,
        backgroundColor: Int,
        fontColor: Int
    ) : Drawable() {
        private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = fontColor
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            // Bounds of 100 by 80 give size 80, a radius of 40 and a text size of 32.
            val size = minOf(bounds.width(), bounds.height()).toFloat()
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), size / 2, circle)
            text.textSize = size * 0.4f
            // Ascent is negative and descent positive, so subtracting half their sum lowers the
            // baseline until the glyphs' middle sits on the centre.
            canvas.drawText(initials, bounds.exactCenterX(), bounds.exactCenterY() - (text.descent() + text.ascent()) / 2, text)
        }

        override fun setAlpha(alpha: Int) {
            circle.alpha = alpha
            text.alpha = alpha
        }

        /**
         * Only the circle takes the filter; the initials are drawn without it.
         */
        override fun setColorFilter(colorFilter: ColorFilter?) {
            circle.colorFilter = colorFilter
        }

        /**
         * Translucent because the corners outside the circle stay clear.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
