package app.organization

import app.common.Resource
import app.common.SharedPreferencesManager
import app.organization.model.Organization
import app.organization.model.School
import app.organization.model.Section
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import organizations.OrganizationApi
import q3.getResource

/**
 * Holds the organization (the district), its schools, the selected school and section, and
 * whether the media and rooms parts of the app are on. The organization is loaded once and kept;
 * [fetchOrganization] with refresh loads it again.
 */
class OrganizationRepository(
    private val api: OrganizationApi,
    val preferencesManager: SharedPreferencesManager,
    private val parentOrgId: Long
) {

    val mediaEnabledState = MutableStateFlow(true)
    val roomsEnabledState = MutableStateFlow(false)
    val mediaEnabled: StateFlow<Boolean> get() = mediaEnabledState
    val roomsEnabled: StateFlow<Boolean> get() = roomsEnabledState

    private val organization = MutableStateFlow<Organization?>(null)
    val organizationFlow: StateFlow<Organization?> get() = organization

    /** The last schools load, as its callers keep it. */
    val schoolsState = MutableStateFlow<Resource<List<School>>>(Resource.Idle())

    /** Loads the schools when collected. */
    val schoolsFlow: Flow<Resource<List<School>>> get() = getSchools()

    private val schools = MutableStateFlow<List<School>>(emptyList())
    val hubItems: StateFlow<List<School>> get() = schools

    val selectedSchool = MutableStateFlow<School?>(null)

    private val currentSchool = MutableStateFlow(School())

    /** The selected school, School() while none is; under the names other callers use. */
    val currentClass: MutableStateFlow<School> get() = currentSchool
    val selectedHubItem: StateFlow<School> get() = currentSchool

    val selectedSection = MutableStateFlow<Section?>(null)
    /** The selected school and section, as the documents list reads them. */
    val organizationIdFlow: Flow<School> get() = currentSchool
    val currentClassIdFlow: Flow<Section> get() = selectedSection.filterNotNull()

    /**
     * Emits Loading and then the result of the call, or the kept organization at once unless
     * [refresh] is set.
     */
    fun fetchOrganization(refresh: Boolean): Flow<Resource<Organization>> = flow {
        val kept = organization.value
        if (!refresh && kept != null) {
            emit(Resource.Success(kept))
            return@flow
        }
        emit(Resource.Loading())
        val result = getResource { api.getOrganization(parentOrgId) }
        if (result is Resource.Success) {
            organization.value = result.data
            schools.value = result.data?.schools.orEmpty()
        }
        emit(result)
    }

    /** The organizations beside the parent one: Loading, then the result of the call. */
    fun fetchSecondaryOrganizations(): Flow<Resource<List<Organization>>> = flow {
        emit(Resource.Loading())
        val result = getResource { api.getSecondaryOrganizations(parentOrgId) }
        emit(
            if (result is Resource.Error) Resource.Error(null, result.error, result.code)
            else Resource.Success(result.data?.organizations.orEmpty())
        )
    }

    fun getSchools(): Flow<Resource<List<School>>> = fetchOrganization(false).map {
        when (it) {
            is Resource.Success -> Resource.Success(it.data?.schools.orEmpty())
            is Resource.Error -> Resource.Error(null, it.error, it.code)
            else -> Resource.Loading()
        }
    }

    /** An id of no loaded school clears the selection. */
    fun selectSchool(schoolId: Long) {
        val school = schools.value.firstOrNull { it.id == schoolId }
        selectedSchool.value = school
        currentSchool.value = school ?: School()
    }

    /** An id of no section of the selected school (such as -1) clears the section. */
    fun selectSection(sectionId: Long) {
        selectedSection.value = currentSchool.value.sections.firstOrNull { it.id == sectionId }
    }

    fun loadHubItem(schoolId: Long) {
        selectSchool(schoolId)
    }
}
