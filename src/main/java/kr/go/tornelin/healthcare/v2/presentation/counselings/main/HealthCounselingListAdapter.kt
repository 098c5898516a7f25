/*
 * Shows paged health counseling entries as clickable rows, each with an answered or waiting tag, a
 * title, a category and a date. The paging adapter uses the shared diffUtil to decide which rows
 * to redraw when new pages arrive. Each row's holder keeps the last bound item, and its single
 * click listener passes that item to the onClick callback given to the adapter.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.main

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemHealthCounselingBinding
import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounseling
import kr.go.tornelin.healthcare.v2.util.date.DateUtils.toDateTime

class HealthCounselingListAdapter(
    private val onClick: (item: HealthCounseling) -> Unit
) : PagingDataAdapter<HealthCounseling, HealthCounselingListAdapter.ItemViewHolder>(diffUtil) {
    companion object {
        /**
         * Rows count as the same entry when their ids match, and are redrawn only when the whole
         * item differs by equality.
         */
        val diffUtil = object : DiffUtil.ItemCallback<HealthCounseling>() {
            override fun areItemsTheSame(oldItem: HealthCounseling, newItem: HealthCounseling): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: HealthCounseling, newItem: HealthCounseling): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemHealthCounselingBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )

        return ItemViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem can return null for a position whose page is not loaded yet; such rows are not
        // bound.
        getItem(position)?.let { holder.bind(item = it) }
    }

    class ItemViewHolder(
        private val binding: ItemHealthCounselingBinding,
        private val onClick: (item: HealthCounseling) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener is set once per holder and reads item only when tapped, so a reused holder
         * reports whatever was bound last, and a tap before any bind does nothing.
         */
        init {
            itemView.setOnClickListener {
                item?.let(onClick)
            }
        }

        private var item: HealthCounseling? = null

        fun bind(item: HealthCounseling) {
            this.item = item

            binding.run {
                // 상담 상태
                setConsultState(item.answered)

                // 제목에 대한 내용
                tvConsultTitle.text = item.title

                // 제목에 대한 카테고리
                tvConsultCategory.text = item.category

                // 날짜
                tvConsultDate.setDate(item.createdAt)
            }
        }

        // 상담 상태를 보여준다.
        private fun setConsultState(answered: Boolean) {
            binding.tvConsultState.run {
                // The answered flag picks the string, color and background together, so the tag's
                // three parts always match one state.
                val (text, textColor, backgroundLayout) = if (answered) {
                    Triple(
                        R.string.health_counselings_tag_completed,
                        R.color.c_007ca3,
                        R.drawable.shape_rect4_ebf5f8
                    )
                } else {
                    Triple(
                        R.string.health_counselings_tag_waiting,
                        R.color.c_ffffff,
                        R.drawable.shape_rect4_999999
                    )
                }

                this.text = context.getString(text)
                setTextColor(context.getColor(textColor))
                setBackgroundResource(backgroundLayout)
            }
        }

        // 시간
        private fun TextView.setDate(timeStamp: Long) {
            val instant = toDateTime(timeStamp)
            // Year, month and day are passed in that order to the format string from the
            // resources.
            val date = String.format(
                context.getString(R.string.health_counselings_date),
                instant.year,
                instant.monthOfYear,
                instant.dayOfMonth
            )

            text = date
        }
    }
}
