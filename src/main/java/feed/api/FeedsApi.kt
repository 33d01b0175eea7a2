package feed.api

import du.f0_2
import feed.model.CombinedFeeds
import fu.f_2
import fu.s_2
import fu.t_2

internal interface FeedsApi {
    /**
     * sectionId fills the {section_id} placeholder; only maxImages must be given.
     */
    @f_2("v2/s/{section_id}/combined_feeds.json")
    suspend fun fetchCombinedFeeds(
        @s_2("section_id") sectionId: Long,
        @t_2("filter_id") filterId: Long?,
        @t_2("page_no") page: Int?,
        @t_2("page_size") pageSize: Int?,
        @t_2("max_images") maxImages: Int
    ): f0_2<CombinedFeeds>
}
