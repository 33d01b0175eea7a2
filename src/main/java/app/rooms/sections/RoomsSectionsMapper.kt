package app.rooms.sections

import app.classes.ClassItem

/** Maps the user's classes to the rooms menu. */
class RoomsSectionsMapper {

    /** One item per class; the class at [selectedIndex] is the selected one. */
    fun map(classes: List<ClassItem>, selectedIndex: Int): List<RoomsMenuItem> =
        classes.mapIndexed { index, classItem -> RoomsMenuItem(classItem, index == selectedIndex) }
}
