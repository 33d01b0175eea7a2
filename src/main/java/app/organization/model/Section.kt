package app.organization.model

import com.google.gson.annotations.SerializedName

/** One section of a school, such as its news or its events. */
data class Section(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: SectionType = SectionType.HOME
)
