/*
 * Shows one Notice row as a collapsible item. Each title tap flips the content's visibility and
 * then swaps the end arrow to match. bind does not set the visibility or the arrow, so a reused
 * holder keeps its earlier expanded state.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.certification.message

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemMessageNotRecivedNoticeBinding

class MessageNotReceivedNoticesViewHolder(
    private val binding: ItemMessageNotRecivedNoticeBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MessageNotReceiveViewHolderType.Notice) = with(binding) {
        tvTitle.text = item.title.asString(root.context)
        tvContent.text = item.content.asString(root.context)

        tvTitle.setOnClickListener {
            tvContent.isVisible = !tvContent.isVisible
            changeArrowDirection(binding)
        }
    }


    private fun changeArrowDirection(binding: ItemMessageNotRecivedNoticeBinding) {
        // Checked after the toggle: visible content gets the down arrow, hidden content the up
        // arrow.
        val upArrowId = if (binding.tvContent.isVisible) {
            R.drawable.ic_arrow_down_mini
        } else {
            R.drawable.ic_arrow_up_mini
        }
        val drawable =
            ContextCompat.getDrawable(binding.root.context, upArrowId)

        // Sets only the end drawable, relative to layout direction, and clears the start, top and
        // bottom drawables.
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            drawable,
            null
        )

    }
}
