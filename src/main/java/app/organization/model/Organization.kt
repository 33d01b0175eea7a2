package app.organization.model

import com.google.gson.annotations.SerializedName

/** The parent organization (the district) with its schools. */
data class Organization(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("schools") val schools: List<School> = emptyList()
)
