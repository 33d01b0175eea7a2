package app.organization.model

import com.google.gson.annotations.SerializedName

/**
 * A school of the organization and its sections. School() (id 0) stands for "none selected".
 */
data class School(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String = "",
    @SerializedName("sections") val sections: List<Section> = emptyList()
) {
    val hasHomeSection: Boolean get() = sections.any { it.type == SectionType.HOME }
}
