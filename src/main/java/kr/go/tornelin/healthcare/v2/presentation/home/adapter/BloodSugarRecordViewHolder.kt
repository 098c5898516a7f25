/*
 * Binds one blood sugar record. The title combines a fixed label with the time state's own text,
 * and either the value view or the "none" view is shown, depending on whether the value is
 * non-zero.
 */
package kr.go.tornelin.healthcare.v2.presentation.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemHomeRecordBloodSugarBinding
import kr.go.tornelin.healthcare.v2.presentation.home.UserRecord
import timber.log.Timber

class BloodSugarRecordViewHolder(
    private val binding: ItemHomeRecordBloodSugarBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UserRecord.BloodSugarContent) {
        // Logs the raw value at warning level on every bind.
        Timber.w(" • hasData : ${item.value}")
        // Only an exact value of 0 counts as no record; any other number is shown as a reading.
        val hasData = item.value != 0

        binding.tvRecordType.text = binding.root.context.getString(
            R.string.home_record_blood_sugar,
            item.timeState.getStringText(binding.root.context)
        )

        binding.tvRecordData.visibility = if (hasData) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvRecordData.text = binding.root.context.getString(
            R.string.home_record_blood_pressure_data, item.value
        )

        binding.tvRecordDataNone.visibility = if (hasData) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
