/*
 * Binds one PointBenefitItem to a point-benefit row. The title and icon come from the item's type,
 * the text from the item or the type's default, and the badge colours and dim overlay from the
 * status. The click callback is fixed at construction and receives the last bound item.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemPointBenefitBinding

class PointBenefitViewHolder(
        private val binding: ItemPointBenefitBinding,
        private val onClick: ((PointBenefitItem) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root) {

    private var item: PointBenefitItem? = null

    init {
        itemView.setOnClickListener {
            item?.let {
                onClick?.invoke(it)
            }
        }
    }

    fun bind(item: PointBenefitItem) {
        this.item = item
        val context = binding.root.context
        // A blank description, including spaces only, falls back to the type's default string.
        val description = if (item.description.isNotBlank()) item.description else context.getString(item.type.description)

        binding.tvPointBenefitTitle.text = context.getString(item.type.title)
        binding.tvPointBenefitContent.text = description
        binding.ivPointBenefitIcon.setImageResource(item.type.iconResId)
        setUpBadgeByStatus(binding.tvStateBadge, status = item.status)
        // Only END shows the dim overlay; GONE is set explicitly because a recycled holder may
        // still be showing it.
        binding.vDim.visibility = if (item.status == PointBenefitStatus.END)  View.VISIBLE else View.GONE
    }

    private fun setUpBadgeByStatus(textView: TextView, status: PointBenefitStatus) {
        textView.setText(status.textRes)
        textView.setTextColor(textView.context.getColor(status.textColorRes))
        textView.setBackgroundResource(status.textBackgroundRes)
    }

}
