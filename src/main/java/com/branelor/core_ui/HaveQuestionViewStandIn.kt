package com.branelor.core_ui

import android.content.Context
import com.google.android.material.card.MaterialCardView

/**
 * TEMPORARY stand-in for HaveQuestionView, whose first-commit file (HaveQuestionView.kt beside
 * this one) does not compile yet (ErrorBannerBinding, IndexedClickListener and its layout are not in
 * the tree): the member ClickHandler(3) calls. Drop this file from build/sources/dispatch3.txt (and
 * delete it) when the real view joins.
 */
abstract class HaveQuestionView(context: Context) : MaterialCardView(context) {
    abstract fun toggleExpanded()
}
