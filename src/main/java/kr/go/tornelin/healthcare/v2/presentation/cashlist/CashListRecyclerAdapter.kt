/*
 * Binds paged PointLogItem entries to a RecyclerView, mixing date header rows with point log rows.
 * getItemViewType picks a row type per position, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder casts the item back before binding it. The DiffUtil callback matches
 * headers by date text and log rows by log id, so paging updates can keep rows in place.
 */
package kr.go.tornelin.healthcare.v2.presentation.cashlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemCashListBinding
import kr.go.tornelin.healthcare.databinding.ItemCashListDateHeaderBinding
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogItem
import kr.go.tornelin.healthcare.v2.util.date.DateUtils

class CashListRecyclerAdapter : PagingDataAdapter<PointLogItem, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        private const val VIEW_TYPE_DATE_HEADER = 0
        private const val VIEW_TYPE_USER_POINT_LOG_DATA = 1
        /**
         * Four-digit year and dotted date, then 24-hour hours and minutes.
         */
        private const val CASH_DATE_FORMAT = "yyyy.MM.dd HH:mm"

        private val diffUtil = object : DiffUtil.ItemCallback<PointLogItem>() {

            // Items of different subclasses never count as the same, so a header replaced by a log
            // row at one position is handled as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: PointLogItem, newItem: PointLogItem): Boolean {
                return when {
                    oldItem is PointLogItem.DateHeader && newItem is PointLogItem.DateHeader ->
                        oldItem.date == newItem.date

                    oldItem is PointLogItem.UserPointLogData && newItem is PointLogItem.UserPointLogData ->
                        oldItem.pointLog.id == newItem.pointLog.id

                    else -> false
                }
            }

            // Relies on PointLogItem's equals; any difference it reports makes the row rebind.
            override fun areContentsTheSame(oldItem: PointLogItem, newItem: PointLogItem): Boolean =
                oldItem == newItem
        }

    }

    /**
     * Anything that is not a DateHeader, including a null placeholder from paging, maps to the log
     * row type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PointLogItem.DateHeader -> VIEW_TYPE_DATE_HEADER
            else -> VIEW_TYPE_USER_POINT_LOG_DATA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PointLogDateHeaderViewHolder -> {
                // The safe cast returns early when the item is null or of another type, which
                // leaves the recycled row showing its previous content.
                val pointLogHeader = getItem(position) as? PointLogItem.DateHeader ?: return
                holder.bind(pointLogHeader)
            }

            is PointLogItemViewHolder -> {
                val pointLogData = getItem(position) as? PointLogItem.UserPointLogData ?: return
                holder.bind(pointLogData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DATE_HEADER -> {
                PointLogDateHeaderViewHolder(
                    ItemCashListDateHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                PointLogItemViewHolder(
                    ItemCashListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    class PointLogDateHeaderViewHolder(private val binding: ItemCashListDateHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PointLogItem.DateHeader) {
            binding.tvDate.text = item.date
        }
    }

    class PointLogItemViewHolder(private val binding: ItemCashListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PointLogItem.UserPointLogData) {
            with(binding) {
                val pointLog = item.pointLog
                // Only the exact string PLUS yields a plus sign; every other operation type is
                // shown as minus.
                val operationType = if (pointLog.operationType == "PLUS") "+" else "-"

                // A null conversion leaves the text null and a formatting exception yields an
                // empty string, so a bad timestamp blanks the field instead of crashing.
                tvDateTime.text = DateUtils.toTimeZone(pointLog.createdAt)
                    ?.runCatching { toString(CASH_DATE_FORMAT) }
                    ?.getOrDefault("")

                tvComment.text = pointLog.comment
                // For example, PLUS with point 300 shows +300, while MINUS with 300 shows -300.
                tvPoint.text = operationType + pointLog.point.toString()
            }
        }
    }
}
