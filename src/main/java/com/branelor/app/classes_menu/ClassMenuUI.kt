package com.branelor.app.classes_menu

/**
 * One row of the classes menu: the class's id and name and its unread notification count (0
 * hides the row's badge).
 */
data class ClassMenuUI(
    val id: String,
    val name: String,
    val notificationCount: Int = 0
)
