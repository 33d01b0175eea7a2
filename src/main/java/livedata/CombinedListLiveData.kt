package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.schools.menu.FragmentObserver

/**
 * The latest value of [values] paired with the latest list of [lists]. Nothing is published until
 * a value has arrived; after that each value or list publishes the pair anew.
 */
class CombinedListLiveData(values: LiveData<Any>, lists: LiveData<List<Any>?>) :
    MediatorLiveData<Pair<Any, List<Any>?>>() {
    var latestValue: Any? = null
    var latestList: List<Any>? = null

    init {
        addSource(values) {
            latestValue = it
            value = Pair(it, latestList)
        }
        addSource(lists, FragmentObserver(12, this))
    }
}
