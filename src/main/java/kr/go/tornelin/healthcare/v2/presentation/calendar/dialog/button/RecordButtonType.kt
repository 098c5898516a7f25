/*
 * Pairs each record button kind with the string resource id it displays; only the resource id is
 * stored.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.button

import androidx.annotation.StringRes
import kr.go.tornelin.healthcare.R

enum class RecordButtonType(@StringRes val stringResId: Int) {
    SAVE(R.string.saving),
    EDIT(R.string.editing),
    POINT(R.string.calendar_save_point_get_text),
}
