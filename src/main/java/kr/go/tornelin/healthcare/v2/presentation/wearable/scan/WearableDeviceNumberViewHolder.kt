/*
 * Binds one device number row: the number text plus a check image whose selected state follows
 * isSelected. A single click listener, set at creation, reports whichever item was bound last.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan

import androidx.recyclerview.widget.RecyclerView

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemWearableDeviceNumberBinding

class WearableDeviceNumberViewHolder(
    private val binding: ItemWearableDeviceNumberBinding,
    private val onDeviceNumberClick: ((DeviceNumberItem) -> Unit)? = null,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bind, so a recycled holder reports its current item. It is null before the
     * first bind, so clicks then do nothing.
     */
    private var currentItem: DeviceNumberItem? = null

    init {
        itemView.setOnClickListener {
            currentItem?.let { onDeviceNumberClick?.invoke(it) }
        }
    }

    fun bind(
        item: DeviceNumberItem
    ) {
        currentItem = item

        binding.tvDeviceNumber.text = item.number
        // The selector drawable picks its look from the selected state set on the next line.
        binding.ivCheck.setImageResource(R.drawable.selector_ic_check_device_number)
        binding.ivCheck.isSelected = item.isSelected
    }
}
