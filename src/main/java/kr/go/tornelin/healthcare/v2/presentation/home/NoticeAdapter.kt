/*
 * Shows home-screen notices in a RecyclerView list. Lists are diffed by eventSequence, each row
 * shows a dotted start date and the title, and a tap passes the row's eventSequence to the
 * callback set through setOnClick. Holders read the adapter's onClick field when the tap happens,
 * so setOnClick may be called before or after rows exist.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemHomeNoticeBinding
import kr.go.tornelin.healthcare.v2.data.model.home.HomeNoticeResponse

class NoticeAdapter : ListAdapter<HomeNoticeResponse.Notice, NoticeAdapter.ItemViewHolder>(difUtil) {

    companion object {
        private val difUtil = object : DiffUtil.ItemCallback<HomeNoticeResponse.Notice>() {
            override fun areItemsTheSame(
                oldItem: HomeNoticeResponse.Notice,
                newItem: HomeNoticeResponse.Notice
            ): Boolean {
                // Rows are matched by eventSequence, so a notice whose text changes but keeps its
                // sequence is updated in place instead of being removed and reinserted.
                return oldItem.eventSequence == newItem.eventSequence
            }

            override fun areContentsTheSame(
                oldItem: HomeNoticeResponse.Notice,
                newItem: HomeNoticeResponse.Notice
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
    private var onClick: ((String?) -> Unit)? = null

    inner class ItemViewHolder(private val binding: kr.go.tornelin.healthcare.databinding.ItemHomeNoticeBinding
    ) :
            RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the last bound notice; it is null until bind runs, so a tap before binding does
         * nothing.
         */
        private var item: HomeNoticeResponse.Notice? = null

        init {
            itemView.setOnClickListener {
                item?.let { onClick?.invoke(it.eventSequence) }
            }
        }

        fun bind(item: HomeNoticeResponse.Notice) {
            this.item = item
            // Keeps the first ten characters of startDateAt and swaps dashes for dots, so a value
            // starting YYYY-MM-DD shows as YYYY.MM.DD; a null date leaves the text null.
            binding.tvTitle.text = item.startDateAt?.substring(startIndex = 0, endIndex = 10)?.replace("-", ".")
            binding.tvDesc.text = item.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemHomeNoticeBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getOrNull makes a position outside currentList return without binding.
        val item = currentList.getOrNull(position) ?: return
        holder.bind(item)
    }

    fun setOnClick(onClick: ((String?) -> Unit)?) {
        this.onClick = onClick
    }
}
