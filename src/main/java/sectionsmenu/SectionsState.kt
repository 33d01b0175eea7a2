package sectionsmenu

import sections.ClassInfo

/**
 * The sections menu's state (app.ui.live.ObserverDispatcher(2)): the school's sections, whether
 * the forms v2 section shows among them, and the school's forms v2 forms, listed after them.
 */
class SectionsState(val menu: Menu, val showFormsV2: Boolean, val forms: List<Form>?) {
    class Menu(val items: List<ClassInfo>)

    /** A forms v2 form; with no white icon of its own its entry shows the forms v2 one. */
    class Form(val id: Long, val name: String, val formWhiteIcon: String? = null)
}
