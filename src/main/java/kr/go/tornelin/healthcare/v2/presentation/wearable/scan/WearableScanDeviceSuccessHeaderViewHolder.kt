/*
 * Holds the list's header row, whose only behaviour is passing taps on the device number guide
 * text to a callback.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan

import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemWearableScanDeviceHeaderBinding

class WearableScanDeviceSuccessHeaderViewHolder(
    binding: ItemWearableScanDeviceHeaderBinding,
    private val onDeviceNumberGuideClick: (() -> Unit)? = null
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        with(binding.tvDeviceNumberGuide) {
            setOnClickListener {
                // The callback is optional, so with null a tap does nothing.
                onDeviceNumberGuideClick?.invoke()
            }
        }
    }
}
