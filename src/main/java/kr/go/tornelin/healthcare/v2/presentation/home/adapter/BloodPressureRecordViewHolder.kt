/*
 * Binds one blood pressure record into a home list row. It formats the systolic/diastolic text and
 * the pulse text. It shows those two views and hides the "none" view only when all three readings
 * are present, and does the reverse otherwise.
 */
package kr.go.tornelin.healthcare.v2.presentation.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemHomeRecordBloodPressureBinding
import kr.go.tornelin.healthcare.v2.extension.isNullOrZero
import kr.go.tornelin.healthcare.v2.presentation.home.UserRecord

class BloodPressureRecordViewHolder(
    private val binding: ItemHomeRecordBloodPressureBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UserRecord.BloodPressureContent) {
        // All three values must pass the isNullOrZero check, so one missing reading hides the
        // whole record rather than showing part of it.
        val hasData = !item.pulse.isNullOrZero() &&
            !item.systolic.isNullOrZero() &&
            !item.diastolic.isNullOrZero()

        // Both texts are set even when hasData is false; in that case the views are only hidden
        // below.
        binding.tvRecordSystolicAndDiastolicData.text = binding.root.context.getString(
            R.string.home_record_blood_pressure_systolic_and_diastolic_data,
            item.systolic, item.diastolic
        )
        binding.tvRecordPulse.text = binding.root.context.getString(
            R.string.home_record_blood_pressure_pulse_data,
            item.pulse
        )

        binding.tvRecordSystolicAndDiastolicData.visibility = if (hasData) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvRecordPulse.visibility = if (hasData) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.tvRecordDataNone.visibility = if (hasData) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
