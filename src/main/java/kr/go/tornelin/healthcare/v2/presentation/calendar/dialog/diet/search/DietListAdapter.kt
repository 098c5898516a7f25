/*
 * Shows the chosen DietItem values as chips, each with a close icon that hands its item to the
 * onClose callback given by the owner. New lists go in through ListAdapter's submitList, and the
 * diff callback below decides which rows move, stay or rebind. Each view holder keeps the item it
 * last bound, so its click listener is set only once yet reports the item the row currently shows.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemDietSearchChipBinding
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.DietItem

class DietListAdapter(
    private val onClose: (DietItem) -> Unit,
) : ListAdapter<DietItem, DietListAdapter.ItemViewHolder>(diffUtil) {

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<DietItem>() {
            override fun areItemsTheSame(
                oldItem: DietItem,
                newItem: DietItem,
            ): Boolean {
                // Identity needs both id and type, so two items that share an id but differ in
                // type are kept as separate rows.
                return oldItem.id == newItem.id && oldItem.type == newItem.type
            }

            override fun areContentsTheSame(
                oldItem: DietItem,
                newItem: DietItem,
            ): Boolean {
                // Uses DietItem's equals, so what counts as changed content depends on how that
                // type defines equality.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val binding = ItemDietSearchChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding, onClose)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    class ItemViewHolder(
        private val binding: ItemDietSearchChipBinding,
        private val onClose: (DietItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null only before the first bind, and the close listener ignores taps while it is null.
         */
        private var item: DietItem? = null

        /**
         * Attached once when the holder is created rather than on each bind; it reads item at
         * click time, so a recycled holder reports whatever it now shows.
         */
        init {
            binding.ivClose.setOnClickListener {
                item?.let { onClose(it) }
            }
        }

        fun bind(item: DietItem) {
            this.item = item
            binding.tvDiet.setText(item.name)
        }
    }
}
