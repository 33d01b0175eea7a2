package staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coreui.NavigationViewModel
import app.model2.EntityFactory
import app.model2.NamedEntity
import javax.inject.Inject

/**
 * The staff directory: the list found for the current search query, the filters the section
 * offers and the one selected.
 */
class StaffViewModel @Inject constructor(private val staffApi: StaffApi) : NavigationViewModel() {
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

    /** Loads the staff whose entries match [query]; an empty query loads the whole directory. */
    suspend fun search(query: String) {
        mutableSearchQuery.value = query
        mutableSearchVisible.value = query.isNotEmpty()
        mutableLoading.value = true
        try {
            val response = staffApi.fetchStaff(selectedStaffFilter.value?.entityId, query.ifEmpty { null })
            response.body()?.let { mutableStaff.value = it.staff }
        } finally {
            mutableLoading.value = false
        }
    }
}
