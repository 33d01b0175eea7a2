/*
 * Groups mobile feature settings: flags default to off, chatMaxParticipants to -1, and the role
 * object to a non-null default.
 */
package app.model

import com.branelor.auth.provider.repository.models.FlaggedMessagesRolesDTO

data class MobileSettingsDomainModel(
    val roomsEnabled: Boolean = false,
    val mediaEnabled: Boolean = false,
    val flaggedMessages: Boolean = false,
    val flaggedMessagesRole: FlaggedMessagesRolesDTO? = FlaggedMessagesRolesDTO(),
    val chatMaxParticipants: Int = -1,
)
