/*
 * Lists rewards as TextView rows through a ListAdapter. Each row fills the reward_row string with
 * name and threshold and sets its enabled flag from unlocked. DiffUtil matches rewards by id and
 * rebinds when any field differs.
 */
package behavior

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.georgetownsc.R
import uimodel.RewardUI

/** The overview's rewards: each reads its name and point threshold, and is enabled once unlocked. */
class RewardsAdapter : ListAdapter<RewardUI, RewardsAdapter.RewardViewHolder>(DIFF_CALLBACK) {

    /**
     * The inflated TextView is the whole row.
     */
    class RewardViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * behavior_row_item's root must be a TextView for this cast to hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RewardViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.behavior_row_item, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val reward = getItem(position)
        holder.text.text = holder.text.context.getString(R.string.reward_row, reward.name, reward.pointThreshold)
        /**
         * Set on every bind, both true and false, because a recycled holder keeps the previous
         * reward's flag otherwise.
         */
        holder.text.isEnabled = reward.unlocked
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RewardUI>() {
            // Matching by id lets a reward that becomes unlocked be rebound in place rather than
            // removed and re-added.
            override fun areItemsTheSame(oldItem: RewardUI, newItem: RewardUI) = oldItem.id == newItem.id

            // Any field change, such as name, threshold or unlocked, triggers a rebind of the
            // matched row.
            override fun areContentsTheSame(oldItem: RewardUI, newItem: RewardUI) = oldItem == newItem
        }
    }
}
