package kr.go.tornelin.healthcare.v2.presentation.wearable.select

import androidx.recyclerview.widget.RecyclerView

import kr.go.tornelin.healthcare.databinding.ItemWearableSelectWatchTitleBinding

/**
 * Section title of the watch list (smart watches, dedicated watches).
 */
class WearableSelectWatchTitleViewHolder(
    private val binding: ItemWearableSelectWatchTitleBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: WearableSelectItem.Title) {
        binding.tvTitle.setText(item.titleResId)
    }
}
