/*
 * Shows watch alarms as RecyclerView rows with a time, a day summary and an on/off switch.
 * Submitted lists are diffed with diffUtil. Tapping a row, or lifting a finger off its switch,
 * passes that row's alarm to onClick.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemWearableWatchAlarmItemBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarm
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

class WearableAlarmSettingAdapter(
    private val onClick: ((WatchAlarm) -> Unit)
) : ListAdapter<WatchAlarm, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<WatchAlarm>() {
            override fun areItemsTheSame(oldItem: WatchAlarm, newItem: WatchAlarm): Boolean {
                // Compares references, so an equal but newly created alarm counts as a different
                // item and its row is replaced.
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: WatchAlarm, newItem: WatchAlarm): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWearableWatchAlarmItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ItemViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position outside currentList leaves the row unbound instead of throwing.
        val item = currentList.getOrNull(position) ?: return

        when (holder) {
            is ItemViewHolder -> holder.bind(item)
        }
    }


    class ItemViewHolder(
        private val binding: ItemWearableWatchAlarmItemBinding,
        private val onClick: ((WatchAlarm) -> Unit)
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the first bind, so touches before then call nothing.
         */
        private var item: WatchAlarm? = null

        init {
            Timber.v("init")

            itemView.setOnClickListener {
                item?.also {
                    onClick.invoke(it)
                }

            }

            // Fires onClick only on ACTION_UP, so one touch gives one callback.
            binding.swWatchAlarm.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    item?.also {
                        onClick.invoke(it)
                    }
                }

                // Returning true consumes every touch, so the switch never toggles itself; its
                // state changes only through bind.
                true
            }
        }

        fun bind(item: WatchAlarm) {
            Timber.v("bind : $item")
            this.item = item

            binding.tvTime.text = CommonUtil.convertAmPmHHmm(item.wakeupHour, item.wakeupMin)
            binding.tvDays.text = CommonUtil.getHumanDate(item.days)
            // Anything other than true, including null, shows the switch off.
            binding.swWatchAlarm.isChecked = item.used == true
        }
    }
}
