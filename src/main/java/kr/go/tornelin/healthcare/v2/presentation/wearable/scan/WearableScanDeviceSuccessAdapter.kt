/*
 * Lists scan results as header and device number rows from WearableScanDeviceSuccessModel lists
 * submitted through ListAdapter. getItemViewType maps HeaderItem to the header type and everything
 * else to the item type. onCreateViewHolder then builds the matching holder with its callback, and
 * onBindViewHolder hands data only to device rows. Diffing compares whole models by equality.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kr.go.tornelin.healthcare.databinding.ItemWearableDeviceNumberBinding
import kr.go.tornelin.healthcare.databinding.ItemWearableScanDeviceHeaderBinding

class WearableScanDeviceSuccessAdapter(
    private val onDeviceNumberClick: (DeviceNumberItem) -> Unit,
    private val onDeviceNumberGuideClick: (() -> Unit)? = null,
) : ListAdapter<WearableScanDeviceSuccessModel, RecyclerView.ViewHolder>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than the header falls through to a device row holder.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                WearableScanDeviceSuccessHeaderViewHolder(
                    binding = ItemWearableScanDeviceHeaderBinding.inflate(inflater, parent, false),
                    onDeviceNumberGuideClick = onDeviceNumberGuideClick
                )
            }

            else -> {
                WearableDeviceNumberViewHolder(
                    binding = ItemWearableDeviceNumberBinding.inflate(inflater, parent, false),
                    onDeviceNumberClick = onDeviceNumberClick
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The header holder gets only the guide callback at creation and needs nothing on bind.
        when (holder) {
            is WearableScanDeviceSuccessHeaderViewHolder -> {
                // no-op
            }
            is WearableDeviceNumberViewHolder -> {
                // Returns silently if the position is out of range or the model there is not a
                // device item.
                val item = currentList.getOrNull(position) as? WearableScanDeviceSuccessModel.WearableScanDeviceSuccessItem ?: return
                holder.bind(item.deviceItem)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position gives null, which maps to VIEW_TYPE_ITEM.
        return when (currentList.getOrNull(position)) {
            is WearableScanDeviceSuccessModel.HeaderItem -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_ITEM
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1

        /**
         * areItemsTheSame uses full equality, so any change to a row makes the old and new rows
         * different items, and DiffUtil handles it as a removal plus an insertion.
         * areContentsTheSame is reached only for equal rows and so returns true.
         */
        val diffUtil = object : DiffUtil.ItemCallback<WearableScanDeviceSuccessModel>() {
            override fun areItemsTheSame(
                oldItem: WearableScanDeviceSuccessModel,
                newItem: WearableScanDeviceSuccessModel
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: WearableScanDeviceSuccessModel,
                newItem: WearableScanDeviceSuccessModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
