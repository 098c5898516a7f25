/*
 * Shows Smoking alarms as RecyclerView rows and reports taps through onClick. ListAdapter diffs
 * each submitted list with the companion callback. Each holder keeps the item it last bound, so
 * its click listener, set once in init, reports whatever the row now shows.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kr.go.tornelin.healthcare.databinding.ItemSmokingBinding
import kr.go.tornelin.healthcare.v2.db.model.Smoking

class SmokingAdapter(
    private val onClick: (Smoking) -> Unit,
) : ListAdapter<Smoking, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<Smoking>() {
            override fun areItemsTheSame(oldItem: Smoking, newItem: Smoking): Boolean {
                // Rows match by id, so an edited alarm is redrawn in place instead of removed and
                // reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Smoking, newItem: Smoking): Boolean {
                // Relies on Smoking's equals to decide whether a matched row needs rebinding.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSmokingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull and the safe cast turn a stale position or an unexpected holder type into a
        // no-op.
        currentList.getOrNull(position)?.let {
            (holder as? ItemViewHolder)?.bind(it)
        }
    }

    private inner class ItemViewHolder(
        private val binding: ItemSmokingBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reassigned on every bind because holders are recycled; while null, a tap does nothing.
         */
        private var _item: Smoking? = null

        init {
            itemView.setOnClickListener {
                _item?.let {
                    // Hands over deepCopy's result rather than the instance held in currentList.
                    onClick(it.deepCopy())
                }
            }
        }

        fun bind(item: Smoking) {
            _item = item
            binding.run {
                tvTime.text = item.convertTimeToText()
                tvAction.text = "행동 : ${item.convertActionToText()}"
                tvRepeat.text = item.convertRepeatToText()
            }
        }
    }
}
