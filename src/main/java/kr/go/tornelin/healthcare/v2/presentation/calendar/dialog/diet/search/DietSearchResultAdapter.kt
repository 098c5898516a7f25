/*
 * Binds paged SearchResultDietItem results into rows that show name, calories and a checkbox, plus
 * a count stepper and count-unit selector for checked items. The adapter never writes user changes
 * into the items. Each change goes to a DietItemActionListener together with the item that was
 * bound, and item state is left to that listener's owner. The diff callback decides whether a new
 * page replaces, moves or rebinds existing rows.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemDietSearchListDataBinding
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.CountUnit
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.SearchResultDietItem

class DietSearchResultAdapter(
    private val actionListener: DietItemActionListener,
) : PagingDataAdapter<SearchResultDietItem, DietSearchResultAdapter.ItemViewHolder>(diffUtil) {

    companion object {
        val diffUtil =
            object : DiffUtil.ItemCallback<SearchResultDietItem>() {
                override fun areItemsTheSame(
                    oldItem: SearchResultDietItem,
                    newItem: SearchResultDietItem,
                ): Boolean {
                    // Name and kcal are part of identity as well, so a result whose name or
                    // calories change is treated as a different row rather than an updated one.
                    return oldItem.id == newItem.id &&
                            oldItem.name == newItem.name &&
                            oldItem.kcal == newItem.kcal
                }

                override fun areContentsTheSame(
                    oldItem: SearchResultDietItem,
                    newItem: SearchResultDietItem,
                ): Boolean {
                    // Depends on SearchResultDietItem's equals; if that covers isChecked, count
                    // and countUnit, changing any of them rebinds the row.
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val binding = ItemDietSearchListDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding, actionListener)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
    ) {
        // getItem returns null for placeholders that are not yet loaded, and such rows keep
        // whatever the recycled holder last displayed.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    class ItemViewHolder(
        private val binding: ItemDietSearchListDataBinding,
        private val actionListener: DietItemActionListener,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SearchResultDietItem) {
            with(binding) {
                tvTitle.setText(item.name)
                tvKcal.setText(itemView.context.getString(R.string.diet_search_kcal, item.kcal))
                // The picker group shows only for checked items, so unchecked rows hide both count
                // and unit.
                gPicker.visibility = if (item.isChecked.not()) View.GONE else View.VISIBLE
                bindCheckBox(item)
                bindCountStep(item)
                bindCountUnit(item)
            }
        }

        private fun bindCheckBox(item: SearchResultDietItem) {
            with(binding.cbCheckBox) {
                // The listener is cleared before isChecked is set, so restoring state on a
                // recycled row does not fire onChecked for the old or the new item.
                setOnCheckedChangeListener(null)
                isChecked = item.isChecked
                setOnCheckedChangeListener { _, isChecked ->
                    actionListener.onChecked(item, isChecked)
                }
            }
        }

        private fun bindCountStep(item: SearchResultDietItem) {
            with(binding.csvCount) {
                // Same order as the checkbox: detach, set currentValue from the item, then
                // reattach, so filling in a value is never reported as a count change.
                setOnValueChangeListener(null)
                currentValue = item.count
                setOnValueChangeListener {
                    actionListener.onCountChanged(item, it)
                }
            }
        }

        private fun bindCountUnit(item: SearchResultDietItem) {
            with(binding.scbCountUnit) {
                // The unit is restored while no listener is attached, so binding does not report
                // onCountUnitChanged.
                setOnCountUnitChangedListener(null)
                setCountUnit(item.countUnit, false)
                setOnCountUnitChangedListener {
                    actionListener.onCountUnitChanged(item, it)
                }
            }
        }
    }

    /**
     * Each callback receives the item object captured at the row's last bind, which may hold older
     * check, count or unit values than the view now shows.
     */
    interface DietItemActionListener {
        fun onChecked(item: SearchResultDietItem, isChecked: Boolean)
        fun onCountChanged(item: SearchResultDietItem, count: Float)
        fun onCountUnitChanged(item: SearchResultDietItem, countUnit: CountUnit)
    }
}
