package v4

/** The home screen's tabs. */
object HomeTabs {
    interface TabSelectionListener {
        fun selectTab(position: Int)
    }
}
