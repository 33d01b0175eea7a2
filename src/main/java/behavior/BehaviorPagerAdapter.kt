/*
 * Feeds ViewPager2 one fragment per entry of the given tab list. The page count is the list size,
 * and each position indexes the list, so pages follow list order.
 */
package behavior

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.StudentNotesFragment
import com.branelor.pbis.behavior.StudentOverviewFragment

/** One page for each of [tabs], in their order. */
class BehaviorPagerAdapter(
    fragment: Fragment,
    private val tabs: BehaviorViewModel.BehaviorTabs
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.tabs.size

    /**
     * The when is exhaustive over BehaviorTab, so a new enum value will not compile until it has a
     * branch here.
     */
    override fun createFragment(position: Int): Fragment = when (tabs.tabs[position]) {
        // Each call builds a new fragment; FragmentStateAdapter keeps and restores page state.
        BehaviorViewModel.BehaviorTab.NOTES -> StudentNotesFragment()
        BehaviorViewModel.BehaviorTab.OVERVIEW -> StudentOverviewFragment()
        BehaviorViewModel.BehaviorTab.ACTIVITY -> BehaviorActivityLogFragment()
    }
}
