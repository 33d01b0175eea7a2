package filters

import ks.j1
import vq.w0_2
import vq.x0_2

object ClassOrTypeAliasFilter : (j1) -> Boolean {
    override fun invoke(p1: j1): Boolean {
        // A null classifier gives false; any other classifier passes only if it is a w0_2 or an
        // x0_2.
        return p1.J0().n()?.let { classifier ->
            classifier is w0_2 || classifier is x0_2
        } ?: false
    }
}
