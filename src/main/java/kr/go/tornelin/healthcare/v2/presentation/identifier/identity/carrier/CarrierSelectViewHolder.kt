/*
 * Binds one carrier name to its text view and sends clicks to the callback.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.carrier

import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemCarrierSelectBinding

class CarrierSelectViewHolder(
    private val binding: ItemCarrierSelectBinding,
    private val onCarrierSelect: (Int, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(carrier: String) {
        binding.tvCarrier.text = carrier
        binding.tvCarrier.setOnClickListener {
            // adapterPosition is read when the click happens, so it can be NO_POSITION (-1) while
            // the row is being removed.
            onCarrierSelect(adapterPosition, binding.tvCarrier.text.toString())
        }
    }

}
