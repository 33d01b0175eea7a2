package com.branelor.media.dining.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.common.Resource
import app.coreui.NavigationViewModel
import app.model2.EntityFactory
import app.model2.NamedEntity
import app.organization.OrganizationRepository
import com.google.gson.annotations.SerializedName
import dining.DiningApi
import kotlinx.coroutines.runBlocking
import paging.NumberedPages
import menu.FeedItem

/**
 * The dining section: the selected menu's items, page by page, the section's menus as filters and
 * the one selected, and the menu whose page the disclaimer opens.
 */
class DiningViewModel(
    private val diningApi: DiningApi,
    private val organizationRepository: OrganizationRepository
) : NavigationViewModel() {
    val selectedFilter = MutableLiveData<FeedItem?>()
    val filters = MutableLiveData<List<FeedItem>>()
    val filterMapper: FilterMapper = object : FilterMapper {
        override fun toFilter(name: String, id: Long): NamedEntity = EntityFactory.create(name, id)
    }

    /** The menu whose page the disclaimer opens. */
    val menu = MutableLiveData<Menu?>()
    val menuDataSource = MenuDataSource()
    val selectedItem: LiveData<*> = MutableLiveData<Any?>()

    /** Pages of 20 items of the selected menu. */
    val items: LiveData<PagedList<Any>> = LivePagedListBuilder(
        menuDataSource,
        PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(20).setEnablePlaceholders(false).build()
    ).build()

    /** The answer of the load behind each list, once the list has reached the screen. */
    val state: LiveData<Resource<*>> = MediatorLiveData<Resource<*>>().apply {
        addSource(items) { value = menuDataSource.state }
    }

    /** An id that is no filter's picks none. */
    fun selectFilter(id: Long) {
        selectedFilter.value = filters.value?.firstOrNull { it.id == id }
    }

    fun clearFilter() {
        selectedFilter.value = null
    }

    /** The menu pages' source: the filter it loads and its reload. */
    inner class MenuDataSource : DataSource.Factory<Int, Any>() {
        var menuId: Long? = null
        private var current: DataSource<Int, Any>? = null

        @Volatile
        var state: Resource<*> = Resource.Loading<Any>()
            private set

        override fun create(): DataSource<Int, Any> = NumberedPages(::load).also { current = it }

        fun refresh() {
            current?.invalidate()
        }

        /** Runs on the paging executor, so it waits for the page; null when the load failed. */
        fun load(page: Int, pageSize: Int): List<Any>? {
            val sectionId = organizationRepository.selectedSection.value?.id ?: 0L
            val answer = runCatching { runBlocking { diningApi.getDining(sectionId, menuId, page, pageSize) } }.getOrNull()
            val body = answer?.body()
            if (answer == null || !answer.isSuccessful || body == null) {
                state = Resource.Error<Any>(null, answer?.message(), answer?.code() ?: 0)
                return null
            }
            menu.postValue(body.menu)
            body.menus?.let { filters.postValue(it) }
            return body.dining.orEmpty().also { state = Resource.Success(it) }
        }
    }

    class Menu(
        @SerializedName("url") val url: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("disclaimer") val disclaimer: String? = null
    )

    /** Makes the filters sheet's entry of a dining filter. */
    interface FilterMapper {
        fun toFilter(name: String, id: Long): NamedEntity
    }
}
