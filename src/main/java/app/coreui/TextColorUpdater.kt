/*
 * Gives the same result as the alpha updater, built from Color.red, green and blue shifted into
 * place. For example, an animated value of 128 gives alpha 0x80 over the given RGB.
 */
package app.coreui

import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.TextView

class TextColorUpdater(val view: TextView, private val color: Int) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = (animation.animatedValue as Int) shl 24
        view.setTextColor(value or (Color.red(color) shl 16) or (Color.green(color) shl 8) or (Color.blue(color)))
    }
}
