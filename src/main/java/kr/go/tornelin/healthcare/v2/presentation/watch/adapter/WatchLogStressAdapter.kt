/*
 * Shows WatchStress records as RecyclerView rows, each with the stress score, a color for its
 * band, a text label for the same band, and the hour-long span the record covers. It uses the same
 * ListAdapter flow as the oxygen list: submitted lists are diffed by diffUtil, and
 * onBindViewHolder passes the record at each position to the holder. setTitle and setStressToText
 * use the same bands, 0, 1 to 29, 30 to 59, 60 to 79 and everything else, so changing a threshold
 * means changing it in both methods.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.databinding.ItemWatchLogStressBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchStress
import timber.log.Timber

class WatchLogStressAdapter :
    ListAdapter<WatchStress, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        /**
         * Identity is createTimeMillis, so records sharing a timestamp collapse into one row
         * during diffing.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<WatchStress>() {
            override fun areItemsTheSame(oldItem: WatchStress, newItem: WatchStress): Boolean {
                return oldItem.createTimeMillis == newItem.createTimeMillis
            }

            override fun areContentsTheSame(oldItem: WatchStress, newItem: WatchStress): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            ItemWatchLogStressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The error is logged both for a missing item and for a holder of another type.
        currentList.getOrNull(position)?.let { item ->
            (holder as? ItemViewHolder)?.bind(item)
        } ?: Timber.e("onBindViewHolder error : $position")
    }

    private class ItemViewHolder(private val binding: ItemWatchLogStressBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var item: WatchStress? = null

        fun bind(item: WatchStress) {
            try {
                this.item = item

                // The score is truncated once before banding, so 29.9 becomes 29 and falls in the
                // 1 to 29 band.
                setTitle(item.stress.toInt())
                setStressToText(item.stress.toInt())
                // Hourly slot: from the record time to one second before the next hour
                val to = item.createTimeMillis + TimeUnit.HOURS.toMillis(1) - TimeUnit.SECONDS.toMillis(1)
                // For a record at 14:20, to is 15:19:59, so the row reads "14:20 ~ 15:19".
                // Subtracting one second keeps a record at 14:00 from reading "14:00 ~ 15:00".
                binding.tvDesc.text = DateUtil.getDate(item.createTimeMillis, "HH:mm")
                    .plus(" ~ ")
                    .plus(DateUtil.getDate(to, "HH:mm"))


            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        /**
         * Sets the score text and picks a color by band. The else branch covers 80 and above and
         * also any negative value.
         */
        private fun setTitle(value: Int) {

            // Zero gets its own color and returns early, so it never reaches the 1 to 29 band.
            if (value == 0) {
                binding.tvTitle.text = "0"
                binding.tvTitle.setTextColor(Color.parseColor("#bdbdbd"))
                return
            }
            if (value in 1..29) {
                binding.tvTitle.text = value.toString()
                binding.tvTitle.setTextColor(Color.parseColor("#3AC4F1"))
            } else if (value in 30..59) {
                binding.tvTitle.text = value.toString()
                binding.tvTitle.setTextColor(Color.parseColor("#0685F8"))
            } else if (value in 60..79) {
                binding.tvTitle.text = value.toString()
                binding.tvTitle.setTextColor(Color.parseColor("#736AF5"))
            } else {
                binding.tvTitle.text = value.toString()
                binding.tvTitle.setTextColor(Color.parseColor("#FF4177"))
            }
        }

        /**
         * Writes the band label using the same thresholds as setTitle, and zero gets the "데이터 없음"
         * text instead of a band label.
         */
        private fun setStressToText(value: Int) {

            if (value == 0) {
                binding.tvValue.text = "데이터 없음"
                return
            }
            if (value in 1..29) {
                binding.tvValue.text = "안정"
            } else if (value in 30..59) {
                binding.tvValue.text = "낮음"
            } else if (value in 60..79) {
                binding.tvValue.text = "중간"
            } else {
                binding.tvValue.text = "높음"
            }
        }
    }
}
