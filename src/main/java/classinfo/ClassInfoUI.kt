/*
 * Holds the class details and teachers that the UI displays.
 */
package classinfo

data class ClassInfoUI(
    val teacherList: List<TeacherUI>,
    val content: String,
    val className: String,
    val translated: String
){
    /**
     * Placeholder value with no teachers and empty text fields.
     */
    constructor(): this(emptyList(), "", "", "")
}
