/*
 * Shows carrier names as a string list. It inflates a binding for each row and hands every holder
 * the selection callback, so a click reaches the owner with a position and a name.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.carrier

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kr.go.tornelin.healthcare.databinding.ItemCarrierSelectBinding

class CarrierSelectAdapter(
    private val onCarrierSelect: (Int, String) -> Unit
) : ListAdapter<String, CarrierSelectViewHolder>(diffUtil) {

    companion object {
        /**
         * Plain strings are compared by value for both identity and contents, so two equal names
         * count as the same item.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarrierSelectViewHolder {
        val binding = ItemCarrierSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CarrierSelectViewHolder(binding, onCarrierSelect)
    }

    override fun onBindViewHolder(holder: CarrierSelectViewHolder, position: Int) {
        // getOrNull skips binding when the position is past the current list instead of throwing.
        currentList.getOrNull(position)?.let { holder.bind(it) }
    }
}
