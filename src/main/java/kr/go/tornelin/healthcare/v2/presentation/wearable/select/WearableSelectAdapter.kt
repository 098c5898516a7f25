/*
 * Shows a mixed list of header, title, watch and spacer rows in a RecyclerView and passes
 * watch-row taps to a callback. Each WearableSelectItem subtype maps to a WearableSelectViewType,
 * and that enum's ordinal is the integer view type. onCreateViewHolder turns the integer back into
 * the enum to inflate the matching binding and holder. onBindViewHolder then pairs each holder
 * with its item by type. Lists arrive through ListAdapter.submitList, and DIFF_CALLBACK decides
 * which rows are kept, moved or rebound.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemWearableSelectEmptyBinding
import kr.go.tornelin.healthcare.databinding.ItemWearableSelectHeaderBinding
import kr.go.tornelin.healthcare.databinding.ItemWearableSelectWatchBinding
import kr.go.tornelin.healthcare.databinding.ItemWearableSelectWatchTitleBinding

/**
 * onClickWatchItem reaches only the watch-row holders; the other rows get no click handling here.
 */
class WearableSelectAdapter(
    private val onClickWatchItem: (WearableSelectItem.WatchItem) -> Unit,
) : ListAdapter<WearableSelectItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WearableSelectItem>() {
            // Decides row identity. Items of different subtypes never match and any two headers
            // always match. Titles match by titleResId, watches by deviceTitle plus
            // deviceManufacturer, and spacers by dp, so two spacers of equal height count as the
            // same row.
            override fun areItemsTheSame(
                oldItem: WearableSelectItem,
                newItem: WearableSelectItem,
            ): Boolean {
                return when {
                    oldItem is WearableSelectItem.Header && newItem is WearableSelectItem.Header -> {
                        true
                    }

                    oldItem is WearableSelectItem.Title && newItem is WearableSelectItem.Title -> {
                        oldItem.titleResId == newItem.titleResId
                    }

                    oldItem is WearableSelectItem.WatchItem && newItem is WearableSelectItem.WatchItem -> {
                        oldItem.deviceTitle == newItem.deviceTitle && oldItem.deviceManufacturer == newItem.deviceManufacturer
                    }

                    oldItem is WearableSelectItem.Empty && newItem is WearableSelectItem.Empty -> {
                        oldItem.dp == newItem.dp
                    }

                    else -> false
                }
            }

            override fun areContentsTheSame(
                oldItem: WearableSelectItem,
                newItem: WearableSelectItem,
            ): Boolean {
                // Relies on equals, so only a difference that WearableSelectItem's equality
                // detects makes DiffUtil rebind a row that areItemsTheSame kept.
                return oldItem == newItem
            }
        }
    }

    /**
     * Declaration order fixes the integers: HEADER is 0, TITLE 1, WATCH 2 and EMPTY 3.
     * getItemViewType and onCreateViewHolder both depend on this order.
     */
    enum class WearableSelectViewType {
        HEADER,
        TITLE,
        WATCH,
        EMPTY,
        ;

        companion object {
            fun fromOrdinal(ordinal: Int): WearableSelectViewType {
                // Any integer outside 0..3, such as 7, falls back to EMPTY instead of throwing.
                return if (ordinal in entries.indices) entries[ordinal] else EMPTY
            }

            fun getOrdinal(viewType: WearableSelectViewType): Int {
                // indexOf over entries yields the same number as ordinal; for example, WATCH gives
                // 2.
                return entries.indexOf(viewType)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position in currentList.indices) {
            val viewType =
                when (currentList[position]) {
                    is WearableSelectItem.Header -> {
                        WearableSelectViewType.HEADER
                    }
                    is WearableSelectItem.Title -> {
                        WearableSelectViewType.TITLE
                    }
                    is WearableSelectItem.WatchItem -> {
                        WearableSelectViewType.WATCH
                    }
                    is WearableSelectItem.Empty -> {
                        WearableSelectViewType.EMPTY
                    }
                }
            viewType.ordinal
        } else {
            // For a position outside currentList, defers to RecyclerView.Adapter, whose default of
            // 0 fromOrdinal maps to HEADER.
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)

        // No else branch is needed because fromOrdinal always returns one of the four entries.
        return when (WearableSelectViewType.fromOrdinal(viewType)) {
            WearableSelectViewType.HEADER -> {
                val binding = ItemWearableSelectHeaderBinding.inflate(layoutInflater, parent, false)
                WearableSelectHeaderViewHolder(binding = binding)
            }
            WearableSelectViewType.TITLE -> {
                val binding =
                    ItemWearableSelectWatchTitleBinding.inflate(layoutInflater, parent, false)
                WearableSelectWatchTitleViewHolder(binding = binding)
            }
            WearableSelectViewType.WATCH -> {
                val binding = ItemWearableSelectWatchBinding.inflate(layoutInflater, parent, false)
                WearableSelectWatchViewHolder(binding = binding, onClickWatchItem = onClickWatchItem)
            }
            WearableSelectViewType.EMPTY -> {
                val binding = ItemWearableSelectEmptyBinding.inflate(layoutInflater, parent, false)
                WearableSelectEmptyViewHolder(binding = binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns without binding when the position is outside currentList, rather than indexing
        // out of range.
        if (position !in currentList.indices) return
        val item: WearableSelectItem = currentList[position]

        when (holder) {
            is WearableSelectHeaderViewHolder -> {
                // Do nothing.
            }
            is WearableSelectEmptyViewHolder -> {
                // Each branch casts the item to the type its holder expects and returns without
                // binding if the cast fails.
                val emptyItem: WearableSelectItem.Empty = item as? WearableSelectItem.Empty ?: return
                holder.bind(item = emptyItem)
            }
            is WearableSelectWatchTitleViewHolder -> {
                val titleItem: WearableSelectItem.Title = item as? WearableSelectItem.Title ?: return
                holder.bind(item = titleItem)
            }
            is WearableSelectWatchViewHolder -> {
                val watchItem: WearableSelectItem.WatchItem =
                    item as? WearableSelectItem.WatchItem ?: return
                holder.bind(item = watchItem)
            }
        }
    }
}
