/*
 * Accepts every RumContext, usable as updateContext's applyOnlyIf so the new context always
 * applies.
 */
package rum.events

import com.datadog.android.rum.internal.domain.RumContext

class AcceptAllPredicate : (RumContext) -> Boolean {
    override fun invoke(context: RumContext): Boolean {
        return true
    }
}
