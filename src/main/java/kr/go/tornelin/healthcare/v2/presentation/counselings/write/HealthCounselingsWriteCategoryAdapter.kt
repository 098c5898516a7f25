/*
 * Shows categories in a RecyclerView, with ListAdapter diffing each submitted list through
 * diffUtil. Each row is inflated into an ItemViewHolder, and a tap hands that row's category to
 * the onClick callback passed to the adapter. The adapter keeps no selection state of its own. To
 * change a row's look, the caller submits a new list with updated isChecked values.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.write

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kr.go.tornelin.healthcare.databinding.ItemHealthCounselingsWriteCategoryBinding

import timber.log.Timber

class HealthCounselingsWriteCategoryAdapter(
    private val onClick: (HealthCounselingsCategory) -> Unit
) : ListAdapter<HealthCounselingsCategory, RecyclerView.ViewHolder>(diffUtil) {
    companion object {
        val diffUtil: DiffUtil.ItemCallback<HealthCounselingsCategory> = object : DiffUtil.ItemCallback<HealthCounselingsCategory>() {
            override fun areItemsTheSame(
                oldItem: HealthCounselingsCategory,
                newItem: HealthCounselingsCategory
            ): Boolean {
                // Rows match by name, so a category whose isChecked flips counts as the same item
                // with changed contents and is rebound in place; duplicate names would confuse the
                // diff.
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(
                oldItem: HealthCounselingsCategory,
                newItem: HealthCounselingsCategory
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHealthCounselingsWriteCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position outside currentList leaves the holder unbound instead of throwing.
        val category = currentList.getOrNull(position) ?: return
        (holder as? ItemViewHolder)?.bind(category)
    }

    class ItemViewHolder(
        private val binding: ItemHealthCounselingsWriteCategoryBinding,
        private val onClick: (HealthCounselingsCategory) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the last bound category, so the listener set once in init sends the row's current
         * item; before the first bind it is null and taps do nothing.
         */
        private var item: HealthCounselingsCategory? = null

        init {
            itemView.setOnClickListener {
                Timber.i("item : $item")
                item?.let(onClick::invoke)
            }
        }

        fun bind(item: HealthCounselingsCategory) {
            this.item = item
            binding.tvCategory.run {
                text = item.name
                isSelected = item.isChecked
            }
        }
    }
}
