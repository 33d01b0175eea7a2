/*
 * Fetches the client's mobile settings as a NetworkBoundResource. The request is authorized with
 * the token given at construction, and the DTO is mapped into a non-null domain model. loadFromDb
 * replaces null with a default model.
 */
package app.auth

import app.model.MobileSettingsDomainModel
import q3.NetworkBoundResource
import app.utils.getOrZero
import app.utils.isTrue
import com.branelor.auth.provider.repository.models.MobileSettingsDTO
import retrofit2.Response

class MobileSettingsFetcher(
    val repository: AuthRepository,
    val token: String
) : NetworkBoundResource<MobileSettingsDomainModel, MobileSettingsDTO?>() {
    override fun shouldFetch(): Boolean = false

    /**
     * A null response still yields a model, with each flag passed through isTrue and the limit
     * through getOrZero; flaggedMessagesRole is copied as is and may be null.
     */
    override fun processResponse(response: MobileSettingsDTO?): MobileSettingsDomainModel =
        response.run {
            MobileSettingsDomainModel(
                roomsEnabled = this?.roomsEnabled.isTrue(),
                mediaEnabled = this?.mediaEnabled.isTrue(),
                flaggedMessages = this?.flaggedMessages.isTrue(),
                flaggedMessagesRole = this?.flaggedMessagesRole,
                chatMaxParticipants = this?.chatMaxParticipants.getOrZero()
            )
        }

    override fun loadFromDb(data: MobileSettingsDomainModel?): MobileSettingsDomainModel? =
        data ?: MobileSettingsDomainModel()

    /**
     * The repository passes getUserToken().orEmpty(), so with no stored token the header is just
     * "Bearer ".
     */
    override suspend fun createCall(): Response<MobileSettingsDTO?>? =
        repository.api.getMobileSettings("Bearer $token", repository.clientId)
}
