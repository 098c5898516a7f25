/*
 * Lists UserRecord entries with three row layouts: blood sugar, blood pressure and a common layout
 * for every other record type. getItemViewType maps the record type to a view type constant,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder passes either the whole
 * record or only its nested reading to the holder. The click listener is read when a row is
 * clicked, so it can be set at any time. DiffUtil matches rows by record type and date.
 */
package kr.go.tornelin.healthcare.v2.presentation.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemHomeRecordBinding
import kr.go.tornelin.healthcare.databinding.ItemHomeRecordBloodPressureBinding
import kr.go.tornelin.healthcare.databinding.ItemHomeRecordBloodSugarBinding
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType
import kr.go.tornelin.healthcare.v2.presentation.home.UserRecord

class RecordAdapter : ListAdapter<UserRecord, RecyclerView.ViewHolder>(diffUtil) {

    private var onRecordClickListener: ((UserRecord) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // Any type other than these two falls to the common layout, which binds the whole record.
        return when (getItem(position).type) {
            RecordType.BLOODSUGAR -> VIEW_TYPE_BLOOD_SUGAR
            RecordType.BLOODPRESSURE -> VIEW_TYPE_BLOOD_PRESSURE
            else -> VIEW_TYPE_COMMON
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_BLOOD_SUGAR -> {
                val binding = ItemHomeRecordBloodSugarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BloodSugarRecordViewHolder(binding)
            }

            VIEW_TYPE_BLOOD_PRESSURE -> {
                val binding = ItemHomeRecordBloodPressureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BloodPressureRecordViewHolder(binding)
            }

            else -> {
                val context = parent.context
                val binding = ItemHomeRecordBinding.inflate(LayoutInflater.from(context), parent, false)
                RecordViewHolder(context, binding)
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position leaves the holder unbound and without a new click handler.
        val item = currentList.getOrNull(position) ?: return
        if (holder is RecordViewHolder) {
            holder.bindData(item)
        } else if (holder is BloodSugarRecordViewHolder) {
            // If the record has no blood sugar reading, bind is not called and the row keeps
            // whatever it last displayed.
            item.bloodSugar?.let { holder.bind(it) }
        } else if (holder is BloodPressureRecordViewHolder) {
            item.bloodPressure?.let { holder.bind(it) }
        }
        // Reset on every bind so the handler captures this row's record; the listener field is
        // read at click time.
        holder.itemView.setOnClickListener {
            onRecordClickListener?.invoke(item)
        }
    }

    fun setOnRecordClickListener(onRecordClickListener: (UserRecord) -> Unit) {
        this.onRecordClickListener = onRecordClickListener
    }

    override fun onCurrentListChanged(previousList: List<UserRecord>, currentList: List<UserRecord>) {
        super.onCurrentListChanged(previousList, currentList)
    }

    companion object {
        /**
         * These values are returned by getItemViewType and matched in onCreateViewHolder, so they
         * must stay distinct.
         */
        private const val VIEW_TYPE_COMMON = 0
        private const val VIEW_TYPE_BLOOD_SUGAR = 1
        private const val VIEW_TYPE_BLOOD_PRESSURE = 2

        private val diffUtil = object : DiffUtil.ItemCallback<UserRecord>() {
            override fun areItemsTheSame(oldItem: UserRecord, newItem: UserRecord): Boolean {
                // Two records of the same type on the same date count as the same row, for example
                // two blood sugar records on one date; contents are then compared with equals.
                return oldItem.type == newItem.type && oldItem.date == newItem.date
            }

            override fun areContentsTheSame(oldItem: UserRecord, newItem: UserRecord): Boolean {
                return oldItem == newItem
            }

        }
    }
}
