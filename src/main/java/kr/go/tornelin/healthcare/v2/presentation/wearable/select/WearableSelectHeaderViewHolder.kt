/*
 * Holds the header row's view; the adapter never binds data to it, so no binding field is kept.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.select

import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemWearableSelectHeaderBinding

class WearableSelectHeaderViewHolder(
    binding: ItemWearableSelectHeaderBinding,
) : RecyclerView.ViewHolder(binding.root)
