/*
 * A no-argument callback that does nothing, used as a default.
 */
package com.branelor.selectionbottomdialog

class UnitNoOpSupplier : () -> Unit {
    override fun invoke() = Unit
}
