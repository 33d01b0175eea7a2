/*
 * A student's summary row: picture, grade, name and point total.
 */
package uimodel

data class StudentOverviewUI(
    val imageUrl: String,
    val id: String,
    val grade: String,
    val studentName: String,
    val points: Int
)
