package application

import app.schoolapp.model.DeviceBody
import app.schoolapp.model.Session
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The school app's session on this device. */
interface ApplicationApi {

    @GET("v2/p/{parent_organization_id}/session.json")
    suspend fun getSession(@Path("parent_organization_id") parentOrgId: Long): Response<Session>

    /** Updates the session's device uuid, sku and push token. */
    @PUT("v2/p/{parent_organization_id}/session.json")
    suspend fun updateDevice(
        @Path("parent_organization_id") parentOrgId: Long,
        @Body body: DeviceBody
    ): Response<Session>
}
