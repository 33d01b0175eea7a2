package com.branelor.app.home.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.home.ui.HomeFragment

/** Pulling the home screen down loads its feed again. */
class SwipeRefreshListener(val fragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.homeViewModel.refresh()
    }
}
