/*
 * Shows category rows as a single-choice selector. Each row's label is highlighted from the item's
 * select flag. Tapping a row toggles it, clears every other selected row, then passes the tapped
 * category code and a copy of the list to onClick. Selection state lives on the VodCategory
 * objects in currentList, and the holder redraws rows with notifyItemChanged instead of
 * submitList.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemVodCategoryBinding
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import timber.log.Timber

class SoundCategoryAdapter(
    private val onClick: (String, List<VodInfoResponse.VodCategory>) -> Unit
) : ListAdapter<VodInfoResponse.VodCategory, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        /**
         * Rows match on both categoryCd and select, so a category whose flag differs between two
         * submitted lists is treated as removed and reinserted, not changed.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<VodInfoResponse.VodCategory>() {
            override fun areContentsTheSame(
                oldItem: VodInfoResponse.VodCategory,
                newItem: VodInfoResponse.VodCategory
            ): Boolean {
                return oldItem.categoryCd == newItem.categoryCd && oldItem.select == newItem.select
            }

            override fun areItemsTheSame(
                oldItem: VodInfoResponse.VodCategory,
                newItem: VodInfoResponse.VodCategory
            ): Boolean {
                return oldItem.categoryCd == newItem.categoryCd && oldItem.select == newItem.select
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Timber.v("onCreateViewHolder")
        return ItemViewHolder(
            binding = ItemVodCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onClick = onClick
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position outside currentList only logs an error and binds nothing.
        currentList.getOrNull(position)?.let { item ->
            (holder as? ItemViewHolder)?.bind(item = item)
        } ?: Timber.e( "onBindViewHolder error : $position" )
    }

    inner class ItemViewHolder(
        private val binding: ItemVodCategoryBinding,
        private val onClick: (String, List<VodInfoResponse.VodCategory>) -> Unit
    ): RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind and null until then, so a click before the first bind does nothing.
         */
        private var item : VodInfoResponse.VodCategory? = null

        init {
            itemView.setOnClickListener {
                item?.let {
                    Timber.v(" • click event : ${it.select}")
                    // updateSelect runs first so the copy passed to onClick already holds the new
                    // selection. For example, with A selected and B not, tapping B gives [A=false,
                    // B=true], and tapping A instead gives [A=false, B=false].
                    updateSelect()
                    onClick(it.categoryCd, currentList.toList())
                }
            }
        }

        /**
         * select is changed in place on objects that earlier submitted lists share, so DiffUtil
         * would see no difference, and the notifyItemChanged calls redraw the rows. An unbound
         * holder has adapterPosition -1, indexing throws, and the catch only logs it.
         */
        private fun updateSelect() {
            try {
                item?.run {
                    // 자신 업데이트
                    currentList[adapterPosition].select = currentList[adapterPosition].select.not()
                    notifyItemChanged(adapterPosition)

                    // 이 기타 아이템들은 select 를 false 업데이트
                    currentList.forEachIndexed { index, category ->
                        if (index != adapterPosition && category.select) {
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
