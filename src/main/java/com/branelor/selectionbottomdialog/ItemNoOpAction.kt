/*
 * A single-item callback that ignores its argument, used as a default.
 */
package com.branelor.selectionbottomdialog

import app.model2.NamedEntity

class ItemNoOpAction<T : NamedEntity> : (T) -> Unit {
    override fun invoke(p1: T) = Unit
}
