/*
 * Sets the onboarding tap hint's width to 32 dp through its margin layout params and makes it
 * visible when the animation starts. End, cancel and repeat events do nothing, so this listener
 * never hides the hint again.
 */
package app.schools.menu

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import app.utils.ContextUtils

class OnboardingTapAnimatorListener(private val fragment: SchoolsMenuFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        with(fragment) {
            binding.tvOnboardingTap.layoutParams = (binding.tvOnboardingTap.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = ContextUtils.dpToPx(32)
            }
            binding.tvOnboardingTap.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
