/*
 * Binds one BMI option row. It shows the title, shows the suggestion label only for the NORMAL
 * type and mirrors isChecked on a disabled checkbox. Tapping the row sends a toggled copy of the
 * item to the listener.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemHealthInfoBmiSelectBinding

class HealthInfoSettingBmiSelectViewHolder(
    private val binding: ItemHealthInfoBmiSelectBinding,
    private val onBmiTypeCheckedListener: (HealthInfoBmiSelect) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: HealthInfoBmiSelect) {
        val context = binding.root.context

        // Clears any listener left on a recycled checkbox before isChecked is set below.
        binding.cbHealthInfoBmiSelect.setOnCheckedChangeListener(null)

        binding.tvHealthInfoBmiSelectTitle.text = context.getString(item.titleResId)
        itemView.setOnClickListener {
            // Sends a copy with the flag flipped, leaving the bound item unchanged; the list must
            // be re-bound for the checkbox to change.
            onBmiTypeCheckedListener(item.copy(isChecked = !item.isChecked))
        }
        // Disabled so the row click is the only way to toggle.
        binding.cbHealthInfoBmiSelect.isEnabled = false

        binding.tvSuggestion.visibility = if (item.type == HealthInfoBmiType.NORMAL) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.cbHealthInfoBmiSelect.isChecked = item.isChecked
    }
}
