/*
 * A two-list callback that ignores both lists, used as a default.
 */
package com.branelor.selectionbottomdialog

class ListPairNoOpCallback<T : Any, R : Any> : (List<T>, List<R>) -> Unit {
    override fun invoke(p1: List<T>, p2: List<R>) = Unit
}
