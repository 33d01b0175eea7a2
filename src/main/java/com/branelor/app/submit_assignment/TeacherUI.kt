package com.branelor.app.submit_assignment

/**
 * The teacher who set an assignment, as the assignment screen shows them.
 */
data class TeacherUI(
    val userId: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val email: String = "",
    val avatar: String = "",
    val role: String = ""
)
