/*
 * Shows a training log as one flat list in which header rows, each with a day, a goal marker and a
 * total in minutes, precede body rows that each show one training record. getItemViewType turns
 * each sealed item into an enum idx, onCreateViewHolder inflates the binding for that idx, and
 * onBindViewHolder casts the holder back by the item's class, so these three mappings must stay in
 * step. Every body holder reads the shared showDetail flag, which both hides the more icon and
 * ignores taps. The DiffUtil callback matches headers by day and bodies by their record.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemWatchLogTrainingBodyBinding
import kr.go.tornelin.healthcare.databinding.ItemWatchLogTrainingHeaderBinding
import kr.go.tornelin.healthcare.v2.db.model.WatchTraining
import timber.log.Timber

/**
 * showDetail defaults to true, and onClick gets the WatchTraining of a tapped body row only while
 * showDetail is true.
 */
class WatchLogTrainingAdapter(
    private val showDetail: Boolean = true,
    private val onClick: (WatchTraining) -> Unit
) : ListAdapter<WatchLogTrainingItem, RecyclerView.ViewHolder>(diffUtil) {


    override fun getItemViewType(position: Int): Int {
        // The when covers every subclass of the sealed type, so a new row kind will not compile
        // until it gets a view type here.
        return when(currentList[position]) {
            is WatchLogTrainingItem.WatchLogTrainingItemHeader -> WatchLogTrainingItemType.HEADER.idx
            is WatchLogTrainingItem.WatchLogTrainingItemBody -> WatchLogTrainingItemType.BODY.idx
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the two idx values that getItemViewType returns are expected, and any other value
        // throws.
        return when(viewType) {
            WatchLogTrainingItemType.HEADER.idx -> ViewHolderTrainingHeader(ItemWatchLogTrainingHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            WatchLogTrainingItemType.BODY.idx -> ViewHolderTrainingBody(ItemWatchLogTrainingBodyBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast holds because the holder was created from the view type of this same
        // item's class.
        when(val item = currentList[position]) {
            is WatchLogTrainingItem.WatchLogTrainingItemHeader -> {
                (holder as ViewHolderTrainingHeader).bind(item)
            }
            is WatchLogTrainingItem.WatchLogTrainingItemBody -> {
                (holder as ViewHolderTrainingBody).bind(item)
            }
        }
    }

    inner class ViewHolderTrainingBody(private val binding: ItemWatchLogTrainingBodyBinding, private val onClick: (WatchTraining) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Keeps the last bound row so that the listener, set once in init, reports the current
         * record after the view is recycled, and a tap before the first bind does nothing.
         */
        private var item: WatchLogTrainingItem.WatchLogTrainingItemBody? = null
        init {
            itemView.setOnClickListener {
                if(!showDetail) return@setOnClickListener
                item?.let {
                    onClick(it.data)
                }
            }
        }
        fun bind(item: WatchLogTrainingItem.WatchLogTrainingItemBody) {
            this.item = item
            binding.tvTraining.text = item.data.display
            // Calorie is cut toward zero by toInt, so 123.9 shows as 123 kcal.
            binding.tvRuntime.text = "${item.data.duration}분"
            binding.tvCalorie.text = "${item.data.calorie.toInt()} kcal"
            binding.tvDuration.text = item.data.durationDesc
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up the same way in
            // both modes.
            if(showDetail) {
                binding.ivMore.visibility = View.VISIBLE
            }else {
                binding.ivMore.visibility = View.INVISIBLE
            }
        }
    }

    inner class ViewHolderTrainingHeader(private val binding: ItemWatchLogTrainingHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        private var item: WatchLogTrainingItem.WatchLogTrainingItemHeader? = null
        fun bind(item: WatchLogTrainingItem.WatchLogTrainingItemHeader) {
            // A day such as yyyy-MM-dd has its dashes changed to dots, and substring(5) leaves
            // MM.dd. A string shorter than five characters throws, and the catch logs it with
            // Timber and skips the visibility updates, so the recycled views keep their old state.
            try {
                this.item = item
                // drop the leading year part of the date
                binding.tvDay.text = item.day.replace("-", ".").substring(5)

                if(item.showGoal) {
                    binding.ivGoal.visibility = View.VISIBLE
                    binding.tvGoal.visibility = View.VISIBLE
                }else {
                    binding.ivGoal.visibility = View.INVISIBLE
                    binding.tvGoal.visibility = View.INVISIBLE
                }

                // A zero or negative duration hides the runtime and its unit but leaves the old
                // text in place.
                if(item.duration <= 0) {
                    binding.tvRuntime.visibility = View.INVISIBLE
                    binding.tvRuntimeUnit.visibility = View.INVISIBLE
                }else {
                    binding.tvRuntime.visibility = View.VISIBLE
                    binding.tvRuntimeUnit.visibility = View.VISIBLE
                    binding.tvRuntime.text = "${item.duration}분"
                }
            }catch (ex: Exception) {
                Timber.e(ex)
            }

        }
    }

    companion object {
        /**
         * areItemsTheSame pairs headers by day and bodies by == on their WatchTraining, and a
         * header is never the same item as a body. areContentsTheSame uses data class equality, so
         * a change in showGoal or duration rebinds the header.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<WatchLogTrainingItem>() {
            override fun areItemsTheSame(
                oldItem: WatchLogTrainingItem,
                newItem: WatchLogTrainingItem
            ): Boolean {
                return if(oldItem is WatchLogTrainingItem.WatchLogTrainingItemHeader && newItem is WatchLogTrainingItem.WatchLogTrainingItemHeader) {
                    oldItem.day == newItem.day
                }else if(oldItem is WatchLogTrainingItem.WatchLogTrainingItemBody && newItem is WatchLogTrainingItem.WatchLogTrainingItemBody) {
                    oldItem.data == newItem.data
                }else {
                    false
                }
            }

            override fun areContentsTheSame(
                oldItem: WatchLogTrainingItem,
                newItem: WatchLogTrainingItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
