package app.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.branelor.core_ui.customviews.BranelorSwitch

/** When a toggle's animation starts, the switch takes its new side and says so. */
class ToggleAnimationStartListener(private val switch: BranelorSwitch) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        switch.isChecked = !switch.isChecked
        switch.onCheckedChanged(switch.isChecked)
    }
}

/** When a toggle's animation ends (or is cancelled by the next tap), the switch holds none. */
class ToggleAnimationEndListener(private val switch: BranelorSwitch) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (switch.animatorSet === animation) switch.animatorSet = null
    }
}
