/*
 * Feeds ResidenceItem rows to a RecyclerView and reports taps by adapter position. Each view
 * holder gets a lambda that reads the adapter's listener at click time, so a listener set after
 * holders exist still gets taps. Taps before any listener is set are dropped. The diff treats rows
 * with equal residence text as the same item and redraws them only when the selection flag
 * changes.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.residence

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import kr.go.tornelin.healthcare.databinding.ItemResidenceSelectBinding

class SeoulCitizenResidenceSelectAdapter :
    ListAdapter<ResidenceItem, SeoulCitizenResidenceSelectViewHolder>(diffUtil) {

    private var onResidenceSelectListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeoulCitizenResidenceSelectViewHolder {
        return SeoulCitizenResidenceSelectViewHolder(
            binding = ItemResidenceSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onResidenceSelectListener = { position ->
                onResidenceSelectListener?.invoke(position)
            },
        )
    }

    override fun onBindViewHolder(holder: SeoulCitizenResidenceSelectViewHolder, position: Int) {
        // Skips binding when the position is outside the current list.
        val data = (currentList.getOrNull(position) ?: return)

        holder.bind(item = data)
    }

    fun setOnResidenceSelectListener(listener: (Int) -> Unit) {
        onResidenceSelectListener = listener
    }

    companion object {
        private val diffUtil: DiffUtil.ItemCallback<ResidenceItem> = object :
            DiffUtil.ItemCallback<ResidenceItem>() {
            override fun areItemsTheSame(oldItem: ResidenceItem, newItem: ResidenceItem): Boolean {
                return oldItem.residence == newItem.residence
            }

            override fun areContentsTheSame(oldItem: ResidenceItem, newItem: ResidenceItem): Boolean {
                // Compares only the selection flag, because areItemsTheSame has already matched
                // the residence text.
                return oldItem.isSelected == newItem.isSelected
            }
        }
    }
}
