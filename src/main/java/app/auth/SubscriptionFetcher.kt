/*
 * Loads the client's subscriptions as a NetworkBoundResource. The request uses the repository's
 * clientId, and the nullable DTO is mapped into a Subscription with defaults for missing fields.
 * loadFromDb replaces null with an empty Subscription.
 */
package app.auth

import app.model.Subscription
import app.model.SubscriptionItem
import q3.NetworkBoundResource
import app.utils.getOrZero
import app.utils.isTrue
import com.branelor.auth.provider.repository.models.SubscriptionDTO
import retrofit2.Response

class SubscriptionFetcher(
    val repository: AuthRepository
) : NetworkBoundResource<Subscription?, SubscriptionDTO?>() {

    override fun shouldFetch(): Boolean {
        return false
    }

    /**
     * A null response or null list gives an empty subscriptions list; each item keeps its name and
     * a mobileEnabled flag passed through isTrue.
     */
    override fun processResponse(response: SubscriptionDTO?): Subscription? {
        return response.run {
            Subscription(
                type = response?.type.orEmpty(),
                id = response?.id.getOrZero(),
                subscriptions = response?.subscriptions?.map {
                    SubscriptionItem(
                        name = it.name.orEmpty(),
                        mobileEnabled = it.mobileEnabled.isTrue()
                    )
                } ?: listOf()
            )
        }
    }

    override fun loadFromDb(data: Subscription?): Subscription? {
        return data ?: Subscription()
    }

    override suspend fun createCall(): Response<SubscriptionDTO?>? {
        return repository.api.getSubscriptions(repository.clientId)
    }
}
