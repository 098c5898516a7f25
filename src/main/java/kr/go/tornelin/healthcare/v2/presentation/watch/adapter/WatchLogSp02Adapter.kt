/*
 * Shows WatchOxygen records as RecyclerView rows, each with the record's day, its time of day and
 * its oxygen value. Lists reach the adapter through ListAdapter.submitList, which compares old and
 * new lists with diffUtil and then rebinds only the rows that changed or moved. onBindViewHolder
 * looks the record up in currentList and hands it to the holder's bind.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.ItemWatchLogSp02Binding
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygen
import timber.log.Timber

class WatchLogSp02Adapter :
    ListAdapter<WatchOxygen, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        /**
         * Rows are matched by createTimeMillis, so two records with the same millisecond count as
         * one item; contents are compared with equals to decide whether a matched row is redrawn.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<WatchOxygen>() {
            override fun areItemsTheSame(oldItem: WatchOxygen, newItem: WatchOxygen): Boolean {
                return oldItem.createTimeMillis == newItem.createTimeMillis
            }

            override fun areContentsTheSame(oldItem: WatchOxygen, newItem: WatchOxygen): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            ItemWatchLogSp02Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The error is logged when the position is outside currentList or when the holder is not
        // an ItemViewHolder, because in both cases the chain yields null.
        currentList.getOrNull(position)?.let { item -> (holder as? ItemViewHolder)?.bind(item) }
            ?: Timber.e("onBindViewHolder error : $position")
    }

    private class ItemViewHolder(private val binding: ItemWatchLogSp02Binding) :
        RecyclerView.ViewHolder(binding.root) {

        private var item: WatchOxygen? = null

        fun bind(item: WatchOxygen) {
            // Holders are recycled, so if a step throws, the views after it keep the text from an
            // earlier binding.
            try {
                this.item = item

                // A day shaped like yyyy-MM-dd becomes yy.MM.dd, because dashes turn into dots and
                // the first two characters are dropped; a day shorter than two characters throws
                // and is logged below.
                binding.tvTitle.text = item.day.replace("-", ".").substring(2)
                binding.tvDesc.text = DateUtil.getDate(item.createTimeMillis, "a h시 mm분")
                // toInt drops any fraction, so a value of 97.8 is shown as 97.
                binding.tvValue.text = item.oxygen.toInt().toString()

            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
