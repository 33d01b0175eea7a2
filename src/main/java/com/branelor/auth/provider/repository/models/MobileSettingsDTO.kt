/*
 * Maps mobile feature settings from JSON: on/off flags for rooms, media and flagged messages,
 * per-role flag settings and a chat participant limit.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; the booleans default to false, while the nested roles and the
 * participant limit default to null.
 */
data class MobileSettingsDTO(
    @SerializedName("rooms_enabled") val roomsEnabled: Boolean? = false,
    @SerializedName("media_enabled") val mediaEnabled: Boolean? = false,
    @SerializedName("flagged_messages") val flaggedMessages: Boolean? = false,
    @SerializedName("flagged_messages_for_roles") val flaggedMessagesRole: FlaggedMessagesRolesDTO? = null,
    @SerializedName("chat_max_participants") val chatMaxParticipants: Int? = null
)
