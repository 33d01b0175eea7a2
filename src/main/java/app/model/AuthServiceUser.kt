package app.model

data class AuthServiceUser(
    val id: String = "",
    val email: String = "",
    val avatar: String = "",
    val roomsRole: String = "",
    val pendingTermsOfUse: Boolean = true,
    /** The user's id in the JWT's claims: the path of the user's own calls. */
    val id: String = "",
) {
    /**
     * Exact, case-sensitive match, so the empty default role is never guardian.
     */
    fun isGuardian(): Boolean {
        return roomsRole == "guardian"
    }
}
