/*
 * Shows HealthInfoBmiSelect items as rows and gives each view holder the tap callback passed to
 * the adapter. ListAdapter diffs each submitted list with diffUtil.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kr.go.tornelin.healthcare.databinding.ItemHealthInfoBmiSelectBinding

class HealthInfoSettingBmiSelectAdapter(
    private val onBmiTypeCheckedListener: (HealthInfoBmiSelect) -> Unit
) : ListAdapter<HealthInfoBmiSelect, HealthInfoSettingBmiSelectViewHolder>(diffUtil) {
    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<HealthInfoBmiSelect>() {
            override fun areItemsTheSame(
                oldItem: HealthInfoBmiSelect,
                newItem: HealthInfoBmiSelect
            ): Boolean {
                // Rows count as the same item when their type matches, so one row stays in place
                // as its checked state changes.
                return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(
                oldItem: HealthInfoBmiSelect,
                newItem: HealthInfoBmiSelect
            ): Boolean {
                // Only isChecked is compared, so a new list whose items differ in any other field
                // does not rebind those rows.
                return oldItem.isChecked == newItem.isChecked
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthInfoSettingBmiSelectViewHolder {
        return HealthInfoSettingBmiSelectViewHolder(
            binding = ItemHealthInfoBmiSelectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onBmiTypeCheckedListener = onBmiTypeCheckedListener
        )
    }

    override fun onBindViewHolder(holder: HealthInfoSettingBmiSelectViewHolder, position: Int) {
        // getOrNull skips binding when the position is outside currentList.
        currentList.getOrNull(position)?.run(holder::bind)
    }
}
