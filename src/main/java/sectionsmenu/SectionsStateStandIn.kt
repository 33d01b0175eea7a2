package sectionsmenu

import sections.ClassInfo

/**
 * TEMPORARY stand-in for SectionsState, which is not in the tree: the members
 * app.ui.live.ObserverDispatcher(2) reads (the sections menu's entries, whether forms v2 entries
 * show and the forms listed after them). Drop this file from build/sources/livefeed.txt (and
 * delete it) when the real state is written.
 */
abstract class SectionsState {
    abstract val showFormsV2: Boolean
    abstract val menu: Menu
    abstract val forms: List<Form>?

    abstract class Menu {
        abstract val items: List<ClassInfo>
    }

    abstract class Form {
        abstract val id: Number
        abstract val name: Any?
        abstract val formWhiteIcon: String?
    }
}
