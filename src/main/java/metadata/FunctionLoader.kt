package metadata

import gs.z
import or.h_2

/**
 * Delegates entirely to e on the first argument and returns its result unchanged.
 */
object FunctionLoader : (z, h_2) -> Any {
    override fun invoke(p0: z, p1: h_2): Any {
        return p0.e(p1)
    }
}
