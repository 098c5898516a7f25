/*
 * Lists point-benefit rows with ListAdapter. Items are diffed by type, binding is handed to
 * PointBenefitViewHolder, and the click callback is copied into each holder when it is created.
 * Because of that copy, setOnClick has to run before the first holders are created; a later call
 * reaches only holders created afterwards.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kr.go.tornelin.healthcare.databinding.ItemPointBenefitBinding

class PointBenefitAdapter : ListAdapter<PointBenefitItem, PointBenefitViewHolder>(difUtil) {

    companion object {
        private val difUtil = object : DiffUtil.ItemCallback<PointBenefitItem>() {
            override fun areItemsTheSame(
                oldItem: PointBenefitItem,
                newItem: PointBenefitItem
            ): Boolean {
                // Identity is the benefit type alone, so one item per type is assumed; a new
                // description or status for the same type counts as a content change.
                return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(
                oldItem: PointBenefitItem,
                newItem: PointBenefitItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
    private var onClick: ((PointBenefitItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointBenefitViewHolder {
        val binding = ItemPointBenefitBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return PointBenefitViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: PointBenefitViewHolder, position: Int) {
        val item = currentList.getOrNull(position) ?: return
        holder.bind(item)
    }

    fun setOnClick(onClick: ((PointBenefitItem) -> Unit)?) {
        this.onClick = onClick
    }
}
