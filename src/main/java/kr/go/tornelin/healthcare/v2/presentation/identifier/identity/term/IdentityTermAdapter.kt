/*
 * Shows IdentityTerm rows in a RecyclerView, with ListAdapter diffing each submitted list through
 * the companion callback. Every view holder gets both listeners passed in at construction. The
 * check callback reports a row position rather than the term, so callers map it back to their own
 * list.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.term

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kr.go.tornelin.healthcare.databinding.ItemIdentityTermBinding

class IdentityTermAdapter(
    private val onTermsCheckedChangeListener: (termPosition: Int, isAccepted: Boolean) -> Unit,
    private val onItemClickListener: ((term: IdentityTerm) -> Unit)? = null,
) : ListAdapter<IdentityTerm, IdentityTermViewHolder>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdentityTermViewHolder =
        IdentityTermViewHolder(
            ItemIdentityTermBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onTermsCheckedChangeListener = onTermsCheckedChangeListener,
            onItemClickListener = onItemClickListener,
        )

    override fun onBindViewHolder(holder: IdentityTermViewHolder, position: Int) {
        // A position outside currentList binds nothing instead of throwing.
        currentList.getOrNull(position)?.let { holder.bind(it) }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<IdentityTerm>() {
            // Rows are matched by id alone, so a term keeps its row when its text or check state
            // changes.
            override fun areItemsTheSame(oldItem: IdentityTerm, newItem: IdentityTerm): Boolean =
                oldItem.id == newItem.id

            // A toggled checkbox changes isChecked, which makes the row rebind; isEssential and
            // policyType are not compared.
            override fun areContentsTheSame(oldItem: IdentityTerm, newItem: IdentityTerm): Boolean =
                oldItem.content == newItem.content && oldItem.type == newItem.type && oldItem.isChecked == newItem.isChecked
        }
    }
}
