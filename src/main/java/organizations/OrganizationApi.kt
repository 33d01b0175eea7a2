/*
 * Retrofit endpoints keyed by a parent organization id, returning its languages, its secondary
 * organizations and the full organization. The paths are relative, so they resolve against the
 * client's base URL.
 */
package organizations

import app.organization.model.Organization
import organizations.model.LanguagesResponse
import organizations.model.SecondaryOrganizationsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface OrganizationApi {
    @GET("v2/p/{parent_organization_id}/languages.json")
    suspend fun getLanguages(@Path("parent_organization_id") parentOrgId: Long): Response<LanguagesResponse>

    /**
     * Only this endpoint uses the v1 path; the other two use v2.
     */
    @GET("v1/p/{parent_organization_id}/secondary_organizations.json")
    suspend fun getSecondaryOrganizations(@Path("parent_organization_id") parentOrgId: Long): Response<SecondaryOrganizationsResponse>

    /** The organization with its schools and each school's sections. */
    @GET("v2/p/{parent_organization_id}/organization.json")
    suspend fun getOrganization(@Path("parent_organization_id") parentOrgId: Long): Response<Organization>
}
