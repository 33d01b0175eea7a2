package staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coreui.NavigationViewModel
import app.model2.EntityFactory
import app.model2.NamedEntity
import app.organization.OrganizationRepository
import kotlinx.coroutines.launch
import sections.ClassInfo
import sections.FeedType
import javax.inject.Inject

/**
 * The staff directory of the selected section: the list found for the current search query, the
 * filters the section offers and the one selected.
 */
class StaffViewModel @Inject constructor(
    private val staffApi: StaffApi,
    private val organizationRepository: OrganizationRepository
) : NavigationViewModel() {
    private val mutableStaff = MutableLiveData<List<StaffMember>>()
    val staff: LiveData<List<StaffMember>> = mutableStaff

    private val mutableLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = mutableLoading

    private val mutableSearchQuery = MutableLiveData("")
    val searchQuery: LiveData<String> = mutableSearchQuery

    /** Whether the list shows search results rather than the whole directory. */
    private val mutableSearchVisible = MutableLiveData(false)
    val isSearchVisible: LiveData<Boolean> = mutableSearchVisible

    val staffFilters = MutableLiveData<List<NamedEntity>>()
    val selectedStaffFilter = MutableLiveData<NamedEntity?>()
    val factory = EntityFactory

    /** The section with the filters of its first answer; the screen turns them into staffFilters. */
    val sectionInfo = MutableLiveData<ClassInfo>()

    /** The filter sheet's names for the filters and the applied one. */
    val options: LiveData<List<NamedEntity>> get() = staffFilters
    val selectedOption: LiveData<NamedEntity?> get() = selectedStaffFilter

    /** The filter picked in the sheet, applied by onOptionSelected. */
    private var pickedOption: NamedEntity? = null
    private var pageChanged = false

    init {
        viewModelScope.launch { search("") }
    }

    /** Loads the staff whose entries match [query]; an empty query loads the whole directory. */
    suspend fun search(query: String) {
        mutableSearchQuery.value = query
        mutableSearchVisible.value = query.isNotEmpty()
        mutableLoading.value = true
        try {
            val section = organizationRepository.selectedSection.value
            val response = staffApi.fetchStaff(section?.id ?: 0L, selectedStaffFilter.value?.entityId, query.ifEmpty { null })
            response.body()?.let {
                mutableStaff.value = it.staff
                if (sectionInfo.value == null) {
                    sectionInfo.value = ClassInfo(section?.id ?: 0L, section?.name.orEmpty(), FeedType.STAFF, it.filters)
                }
            }
        } finally {
            mutableLoading.value = false
        }
    }

    /** An id that is no filter's (such as -1) picks none. */
    fun setOptionSelect(id: Int) {
        pickedOption = staffFilters.value?.firstOrNull { it.entityId == id.toLong() }
    }

    /** Selects the picked filter; the screen applies it (ObserverDispatcher's staff kind). */
    fun onOptionSelected() = setOptionsSelected(pickedOption)

    fun setOptionsSelected(option: NamedEntity?) {
        selectedStaffFilter.value = option
    }

    /** Loads the list again for the current query and [option], the selected filter. */
    fun applyFilter(option: NamedEntity?) {
        viewModelScope.launch { search(searchQuery.value.orEmpty()) }
    }

    fun setSearchable(searchable: Boolean) {
        mutableSearchVisible.value = searchable
    }

    fun setSearchableText(text: String) {
        viewModelScope.launch { search(text) }
    }

    fun setPageChanged(changed: Boolean) {
        pageChanged = changed
    }

    fun isPageChanged(): Boolean = pageChanged
}
