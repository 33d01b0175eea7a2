/*
 * Animates text opacity. Each frame puts the animated value, expected from 0 to 255, in the alpha
 * byte and keeps the color's RGB bytes.
 */
package app.coreui

import android.animation.ValueAnimator
import android.widget.TextView

class TextAlphaUpdater(val view: TextView, private val color: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = (animation.animatedValue as Int) shl 24
        view.setTextColor(value or (0xff0000 and color) or (0xff00 and color) or (0xff and color))
    }
}
