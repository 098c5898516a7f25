/*
 * Shows VOD categories as selectable labels and reports the whole category list back after each
 * click. A click toggles the tapped category's select flag in place on the objects held in
 * currentList, clears every other selected category, and redraws only the rows it changed. After a
 * click, at most one category is selected. The onClick callback runs after these changes, so it
 * always receives the updated flags.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemVodCategoryBinding
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import timber.log.Timber

class VodCategoryAdapter(
    private val onClick: (List<VodInfoResponse.VodCategory>) -> Unit
) : ListAdapter<VodInfoResponse.VodCategory, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        /**
         * Both checks compare categoryCd and select, so a category whose select flag differs
         * counts as a different item, not just changed content.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<VodInfoResponse.VodCategory>() {
            override fun areItemsTheSame(
                oldItem: VodInfoResponse.VodCategory,
                newItem: VodInfoResponse.VodCategory
            ) = oldItem.categoryCd == newItem.categoryCd
                    && oldItem.select == newItem.select

            override fun areContentsTheSame(
                oldItem: VodInfoResponse.VodCategory,
                newItem: VodInfoResponse.VodCategory
            ) = oldItem.categoryCd == newItem.categoryCd
                    && oldItem.select == newItem.select
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(
            ItemVodCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), onClick
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull skips positions outside currentList, and the else branch yields null, so both
        // a missing item and an unknown holder type reach the Timber.e log.
        currentList.getOrNull(position)?.let { item ->
            when (holder) {
                is ItemViewHolder -> holder.bind(item)
                else -> null
            }
        } ?: run { Timber.e("onBindViewHolder error : $position") }
    }

    /**
     * Category item ViewHolder
     */
    inner class ItemViewHolder(
        private val binding: ItemVodCategoryBinding,
        private val onClick: (List<VodInfoResponse.VodCategory>) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set only by bind; until the first bind it is null and clicks are ignored.
         */
        private var item: VodInfoResponse.VodCategory? = null

        init {
            // Registered once per holder, but it reads the item last bound, so recycled holders
            // act on their current row.
            itemView.setOnClickListener {
                item?.let { v ->
                    Timber.v(" • click event : ${v.select}")
                    // Must run before onClick so the copied list already carries the new
                    // selection.
                    updateSelect()
                    onClick(currentList.toList())
                }
            }
        }

        private fun updateSelect() {
            // adapterPosition is -1 when the holder is no longer attached, so indexing currentList
            // would throw; the catch logs that instead of crashing.
            try {
                if (item != null) {
                    // Example: tapping row 2 while row 0 is selected sets row 2 to true, then the
                    // loop clears row 0. Tapping an already selected row sets it to false and
                    // leaves nothing selected.
                    currentList[adapterPosition].select =
                        !currentList[adapterPosition].select
                    notifyItemChanged(adapterPosition)

                    // Skips the tapped row, so only rows that were selected before the click are
                    // cleared and redrawn.
                    currentList.forEachIndexed { index, _ ->
                        if (index != adapterPosition && currentList[index].select == true) {
                            currentList[index].select = false
                            notifyItemChanged(index)
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        fun bind(item: VodInfoResponse.VodCategory) {
            this.item = item
            binding.tvCategory.isSelected = item.select
            binding.tvCategory.text = item.categoryTitle
        }
    }

}
