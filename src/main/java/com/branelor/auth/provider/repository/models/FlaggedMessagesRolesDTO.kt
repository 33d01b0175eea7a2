/*
 * Maps a JSON object of per-role flags for staff, student and guardian.
 */
package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Each flag is nullable and defaults to false.
 */
data class FlaggedMessagesRolesDTO(
    @SerializedName("staff") val staff: Boolean? = false,
    @SerializedName("student") val student: Boolean? = false,
    @SerializedName("guardian") val guardian: Boolean? = false
)
