package dining

import com.branelor.media.dining.ui.DiningViewModel
import com.google.gson.annotations.SerializedName
import feed.model.DiningItem
import menu.FeedItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The dining section: a menu's items, page by page; a null menuId asks for the section's first menu. */
interface DiningApi {
    @GET("v2/s/{section_id}/dining.json")
    suspend fun getDining(
        @Path("section_id") sectionId: Long,
        @Query("menu_id") menuId: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<DiningPage>
}

/** One page of a menu: the menu (its page and disclaimer), the section's menus as filters and the items. */
class DiningPage(
    @SerializedName("menu") val menu: DiningViewModel.Menu? = null,
    @SerializedName("menus") val menus: List<FeedItem>? = null,
    @SerializedName("dining") val dining: List<DiningItem>? = null
)
