/*
 * Binds one term row: it shows the term text and checked state, and an arrow only for ADDITIONAL
 * terms. It reports checkbox toggles by adapter position and row clicks with the term itself.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.term

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemIdentityTermBinding

class IdentityTermViewHolder(
    val binding: ItemIdentityTermBinding,
    private val onTermsCheckedChangeListener: ((Int, Boolean) -> Unit)? = null,
    private val onItemClickListener: ((IdentityTerm) -> Unit)? = null,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(identityTerm: IdentityTerm) {
        with(binding) {
            // Removing the old listener first keeps setting isChecked for a recycled row from
            // reporting the new value as a user toggle.
            cbTerm.setOnCheckedChangeListener(null)

            ivIcArrowRight.visibility = if (identityTerm.type == IdentityTermType.ADDITIONAL) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tvTerm.text = identityTerm.content.asString(root.context)
            cbTerm.isChecked = identityTerm.isChecked

            itemView.setOnClickListener {
                onItemClickListener?.invoke(identityTerm)
            }

            // adapterPosition is read when the toggle happens, not when the row is bound.
            cbTerm.setOnCheckedChangeListener { _, isChecked ->
                onTermsCheckedChangeListener?.invoke(
                    adapterPosition,
                    isChecked,
                )
            }
        }
    }
}
