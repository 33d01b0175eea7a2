package app.coreui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Serves two roles. The types of target and source depend on which interface method is called.
 */
class RefreshAndCallbackAction(private val target: Any, private val source: Any) : SwipeRefreshLayout.OnRefreshListener, mk.a_2.a_3 {
    override fun onRefresh() {
        val t = target as SwipeRefreshLayout
        val cb = source as Function0<Unit>
        // The spinner stops before the callback runs.
        t.setRefreshing(false)
        cb()
    }

    override fun e(): Any? {
        val target = target as kk.m
        val data = source as Map<String, Int>

        for ((key, value) in data) {
            val id = value.toLong()
            target.i.s(id, ik.c_2.a_2.INVALID_PAYLOD, key)
        }
        return null
    }
}
