/*
 * List adapter for one page of home menu icons. DiffUtil matches items by title and redraws a
 * matched item when the two compare unequal with ==. Each holder is built with this page's index
 * and with the click listener that is current when the holder is created.
 */
package kr.go.tornelin.healthcare.v2.presentation.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kr.go.tornelin.healthcare.databinding.ItemHomeMenuBinding
import kr.go.tornelin.healthcare.v2.presentation.home.HomeIconItem

class HomeMenuAdapter(
    private val pos: Int
) : ListAdapter<HomeIconItem, HomeMenuViewHolder>(diffUtil) {

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<HomeIconItem>() {
            override fun areItemsTheSame(oldItem: HomeIconItem, newItem: HomeIconItem): Boolean {
                return oldItem.title == newItem.title
            }
            override fun areContentsTheSame(
                oldItem: HomeIconItem, newItem: HomeIconItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    private var onMenuClickListener: ((HomeIconItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeMenuViewHolder {
        val binding = ItemHomeMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is copied into the holder here, so setOnMenuClickListener must be called
        // before holders are created, because later changes do not reach existing holders.
        return HomeMenuViewHolder(binding, onMenuClickListener, pos)
    }

    override fun onBindViewHolder(holder: HomeMenuViewHolder, position: Int) {
        // A position outside currentList leaves the holder unbound instead of throwing.
        holder.bind(currentList.getOrNull(position) ?: return)
    }

    fun setOnMenuClickListener(onMenuClickListener: ((HomeIconItem) -> Unit)) {
        this.onMenuClickListener = onMenuClickListener
    }
}
