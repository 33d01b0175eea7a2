/*
 * Holds an authentication-service user; isGuardian compares roomsRole case-sensitively against
 * "guardian".
 */
package app.model

data class AuthServiceUser(
    val id: String = "",
    val email: String = "",
    val avatar: String = "",
    val roomsRole: String = "",
    val pendingTermsOfUse: Boolean = true,
) {
    fun isGuardian(): Boolean {
        return roomsRole == "guardian"
    }
}
