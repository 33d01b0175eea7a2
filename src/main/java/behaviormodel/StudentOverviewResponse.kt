/*
 * Every field is nullable with a null default, so a body lacking any key still builds; readers
 * must handle each null.
 */
package behaviormodel

/**
 * Body of the call for a student's behaviour overview.
 */
data class StudentOverviewResponse(
    val student: Student? = null,
    val records: List<Record>? = null
) {
    /**
     * A separate type from behavior.Student; it carries profile fields and points.
     */
    data class Student(
        val id: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val gradeLevel: String? = null,
        val studentExternalId: String? = null,
        val frmStatus: String? = null,
        val isSpecialEd: Int? = null,
        val points: Int? = null
    )

    /**
     * One record of the overview, with only id and name.
     */
    data class Record(val id: String? = null, val name: String? = null)
}
