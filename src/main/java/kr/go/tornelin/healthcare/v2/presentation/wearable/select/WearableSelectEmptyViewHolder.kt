/*
 * Sizes the spacer row through its margins, using the item's dp value.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.select

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.databinding.ItemWearableSelectEmptyBinding

class WearableSelectEmptyViewHolder(
    private val binding: ItemWearableSelectEmptyBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: WearableSelectItem.Empty) {
        val margin: Int = KotlinUtils.dpToPx(dp = item.dp)

        // The value from KotlinUtils.dpToPx is halved with integer division, so 15 gives 7 above
        // and 7 below. If the root's layout params are not MarginLayoutParams, the ?: return
        // leaves them unchanged.
        binding.root.layoutParams =
            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = margin / 2
                bottomMargin = margin / 2
            } ?: return
    }
}
