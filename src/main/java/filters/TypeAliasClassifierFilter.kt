package filters

import ks.j1
import vq.w0_2
import vq.x0_2

object TypeAliasClassifierFilter : (j1) -> Boolean {
    override fun invoke(p1: j1): Boolean {
        // True only for an x0_2 classifier whose b_5() is a w0_2; a null classifier gives false.
        return p1.J0().n()?.let { classifier ->
            (classifier as? x0_2)?.b_5() is w0_2
        } ?: false
    }
}
