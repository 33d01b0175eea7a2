package app.rooms.sections

import app.classes.ClassItem

/** One class in the rooms menu; [selected] marks the class shown. */
data class RoomsMenuItem(
    val classItem: ClassItem,
    val selected: Boolean
)
