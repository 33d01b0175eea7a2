package staff

import com.google.gson.annotations.SerializedName
import menu.FeedItem

/** One person of the staff directory. */
class StaffMember(
    val id: Long,
    val name: String,
    val title: String? = null,
    val email: String? = null,
    val phone: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null
)

/** The body of the staff directory (StaffApi.fetchStaff): the people found and the filters the section offers. */
class StaffList(val staff: List<StaffMember> = emptyList(), val filters: List<FeedItem> = emptyList())
