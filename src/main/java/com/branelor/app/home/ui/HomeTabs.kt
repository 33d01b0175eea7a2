package com.branelor.app.home.ui

/** The home screen's tabs. */
object HomeTabs {
    interface TabSelectionListener {
        fun selectTab(position: Int)
    }
}
