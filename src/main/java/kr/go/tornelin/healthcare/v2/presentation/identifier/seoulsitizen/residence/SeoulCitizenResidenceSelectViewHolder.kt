/*
 * Binds one residence row by setting its label and selected state, and reports a tap as the row's
 * adapter position to an optional listener supplied by the adapter.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.residence

import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemResidenceSelectBinding

class SeoulCitizenResidenceSelectViewHolder(
    private val binding: ItemResidenceSelectBinding,
    private val onResidenceSelectListener: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ResidenceItem) {
        binding.tvResidence.text = item.residence
        itemView.isSelected = item.isSelected

        itemView.setOnClickListener {
            onResidenceSelectListener?.invoke(adapterPosition)
        }
    }
}
