/*
 * A list callback that ignores its argument, used as a default.
 */
package com.branelor.selectionbottomdialog

class ListNoOpAction<T : Any> : (List<T>) -> Unit {
    override fun invoke(p1: List<T>) = Unit
}
