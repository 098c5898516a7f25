/*
 * Shows one WatchItem row of the selection list and reports taps through the callback it is given.
 * The click listener is installed once, in init, and reads the item stored by the most recent
 * bind. A recycled holder therefore reports the item it currently shows, not the item it was
 * created for.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.select

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemWearableSelectWatchBinding

class WearableSelectWatchViewHolder(
    val binding: ItemWearableSelectWatchBinding,
    private val onClickWatchItem: (WearableSelectItem.WatchItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind; taps that arrive before then are ignored.
     */
    private var watchItem: WearableSelectItem.WatchItem? = null

    init {
        itemView.setOnClickListener {
            watchItem?.let { item ->
                onClickWatchItem(item)
            }
        }
    }

    fun bind(item: WearableSelectItem.WatchItem) {
        this.watchItem = item

        with(binding) {
            ivDevice.setImageResource(item.watchType.deviceImageResId)
            tvDeviceManufacturer.text = item.deviceManufacturer
            tvDeviceDescription.text = binding.root.context.getString(R.string.wearable_select_item_description, item.deviceTitle)
            // The connected label shows only for connected watches; isVisible false sets it GONE,
            // so it takes no space.
            tvConnectStatus.isVisible = item.isConnected

        }
    }
}
