package app.athletics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.utils.getThemeColor
import com.branelor.georgetownsc.R

/** Draws the spanned text (a count) white on a round badge in the theme's primary colour. */
class CountBadgeSpan(private val context: Context?) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end)
        val color = paint.color
        paint.color = context?.getThemeColor(R.attr.colorPrimary) ?: color
        val radius = (bottom - top) / 2f
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, paint)
        paint.color = Color.WHITE
        canvas.drawText(text ?: "", start, end, x, y.toFloat(), paint)
        paint.color = color
    }
}
