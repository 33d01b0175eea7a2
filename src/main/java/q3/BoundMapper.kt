package q3

/**
 * Maps a network body to what is saved, saves it, and maps each locally stored value for the
 * network-bound flow.
 */
interface BoundMapper<Network, Local, Saved> {
    fun mapNetwork(response: Network?): Saved?

    fun mapLocal(data: Local?): Local?

    suspend fun saveCallResult(data: Saved?)
}
