package loading

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment

/** Runs a loading animation again each time it ends, for as long as [fragment] is added. */
class LoadingAnimationCallback(
    private val fragment: Fragment,
    private val animation: AnimatedVectorDrawable
) : Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        if (fragment.isAdded) animation.start()
    }
}
