package app.ui.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.common.Resource
import app.coreui.NavigationViewModel
import app.model2.EntityFactory
import app.model2.NamedEntity
import app.organization.OrganizationRepository
import com.branelor.georgetownsc.R
import livefeed.LiveFeedItem
import menu.FeedItem
import navigation.GalleryNavigation
import sections.ClassInfo

/**
 * The live feed of the selected section: its posts, page by page, for the filter chosen among the
 * section's filters.
 */
class LiveFeedViewModel(
    filterState: LiveFeedFilterState,
    organizationRepository: OrganizationRepository,
    val factory: EntityFactory
) : NavigationViewModel() {
    private val section: ClassInfo? = organizationRepository.selectedSection.value

    /** The source of the pages; the filter observer sets its filterId and refreshes it. */
    val feedSource = filterState.source.apply { sectionId = section?.id ?: 0L }

    /** Pages of 20 posts, numbered as the backend numbers them. */
    val itemsLiveData: LiveData<PagedList<LiveFeedItem>> = LivePagedListBuilder(
        feedSource,
        PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(20).setEnablePlaceholders(false).build()
    ).build()

    /** The answer of the load behind each list, once the list has reached the screen. */
    val eventLiveData: LiveData<Resource<LiveFeed>> = MediatorLiveData<Resource<LiveFeed>>().apply {
        addSource(itemsLiveData) { value = feedSource.state }
    }

    /** The section, whose filters the filter sheet offers. */
    val feedLiveData: LiveData<ClassInfo> = MutableLiveData<ClassInfo>().apply { section?.let { value = it } }

    val liveFeedFilters = MutableLiveData<List<NamedEntity>>()
    val selectedLiveFeedFilter = MutableLiveData<NamedEntity?>()

    /** The chosen filter; each choice reloads the feed. */
    val menuLiveData: LiveData<FeedItem?> = filterState.selectedFilter

    /** The post to show first when the list arrives (none: the top). */
    val sendStoryId = MutableLiveData<LiveFeedItem?>()

    /** A null or unknown id clears the filter. */
    fun onItemSelected(filterId: Long?) {
        selectedLiveFeedFilter.value = liveFeedFilters.value?.firstOrNull { it.entityId == filterId }
        (menuLiveData as MutableLiveData).value = section?.filters?.firstOrNull { it.id == filterId }
    }

    fun openGallery(images: Array<String>, position: Int) =
        navigate(GalleryNavigation(R.id.action_liveFeed_to_galleryActivity, images, position))
}
