/*
 * Gson fills each field from the JSON key in its @SerializedName, and every field defaults to
 * null, so an absent claim leaves its field null.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * The user claims read from the JWT payload by AuthRepository.saveUserToken.
 */
data class AuthServiceUserDTO(
    @SerializedName("sub") val id: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("roles") val roles: RolesDTO? = null,
    @SerializedName("pending_terms_of_use") val pendingTermsOfUse: Boolean? = null
) {
    /**
     * The "roles" object, of which only the rooms_role key is mapped.
     */
    data class RolesDTO(
        @SerializedName("rooms_role") val roomsRole: String? = null
    )
}
