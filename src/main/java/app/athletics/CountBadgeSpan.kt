/*
 * Replaces the spanned text with a pill. getSize reserves exactly the measured width of the text.
 * draw fills that box from line top to line bottom in the theme's colorPrimary, then centers the
 * trimmed text in colorOnPrimary.
 */
package app.athletics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.utils.getThemeColor
import com.branelor.georgetownsc.R
import kotlin.math.roundToInt

/** Draws the spanned count (FragmentObserver(7)'s selected teams) in a filled round badge. */
class CountBadgeSpan(private val context: Context?) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).roundToInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end)
        val color = paint.color
        // Without a context, both colors fall back to the paint's current color.
        paint.color = context?.getThemeColor(R.attr.colorPrimary) ?: color
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), (bottom - top) / 2f, (bottom - top) / 2f, paint)
        paint.color = context?.getThemeColor(R.attr.colorOnPrimary) ?: color
        // Centers the trimmed glyphs in the full width: for a width of 30 and a trimmed text of
        // 18, drawing starts 6 px in.
        canvas.drawText(text.trim().toString(), x + (width - paint.measureText(text.trim().toString())) / 2, y.toFloat(), paint)
        // Restores the caller's color, because the same paint goes on to draw the rest of the
        // text.
        paint.color = color
    }
}
