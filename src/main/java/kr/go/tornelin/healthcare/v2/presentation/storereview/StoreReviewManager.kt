/*
 * Decides when to ask the user for a store review and runs a two-step dialog flow. The entry point
 * checks stored preferences and, if allowed, shows a first dialog whose two buttons open either a
 * positive or a negative follow-up dialog. Only the follow-up buttons save today's date and
 * whether the user went to the store, and the next check reads these to choose a 30- or 180-day
 * wait. Answering only the first dialog leaves the saved state unchanged.
 */
package kr.go.tornelin.healthcare.v2.presentation.storereview

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentManager

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.v2.presentation.counselings.write.HealthCounselingsWriteActivity

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

object StoreReviewManager {

    private const val DAYS_DEFAULT = 30
    private const val DAYS_REVIEW_WRITTEN = 180
    /**
     * The date-only pattern drops the time of day, so a saved date is parsed back as midnight of
     * that day.
     */
    private val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    private fun toDateTime(dateString: String): DateTime {
        return dateFormatter.parseDateTime(dateString)
    }

    private fun toDateString(dateTime: DateTime): String {
        return dateTime.toString(dateFormatter)
    }

    // Shown when enabled and either never shown before, or enough days have passed since last shown
    // (a longer wait once the user has gone to write a review).
    private fun isNeedToShowStoreReviewPopup(): Boolean {
        val storeReviewVisible = AppPreference.getBoolean(
                "REMOTE_CONFIG_REVIEW_POPUP_VISIBLE", true)
        val storeReviewDateString = AppPreference.getString("STORE_REVIEW_DATE")
        // This is null when no date has been saved yet. A stored string in any other format makes
        // the parse throw.
        val lastShownDate = storeReviewDateString?.run { toDateTime(this) }
        val isHealthReviewWritten = AppPreference.getBoolean("STORE_REVIEW_WRITTEN")
        val currentDate = DateTime.now()
        return when {
            !storeReviewVisible -> false
            lastShownDate != null -> {
                // The written flag only picks how long to wait; it never blocks the popup by
                // itself.
                val days = if (isHealthReviewWritten) DAYS_REVIEW_WRITTEN else DAYS_DEFAULT
                isNDaysPassed(lastShownDate, currentDate, days)
            }
            else -> true
        }
    }

    private fun isNDaysPassed(lastShownDate: DateTime, currentDate: DateTime, days: Int): Boolean {
        // daysBetween counts whole days and truncates. For example, with a start at midnight, 29
        // days and 23 hours later gives 29, which is below the 30-day wait, so the popup stays
        // hidden.
        return Days.daysBetween(lastShownDate, currentDate).days >= days
    }

    internal fun updateStoreReviewPopupShownMillis(isWritten: Boolean) {
        // apply() writes in the background, so an immediate later check still sees the values from
        // memory.
        AppPreference.edit()
                .putString("STORE_REVIEW_DATE", toDateString(DateTime.now()))
                .putBoolean("STORE_REVIEW_WRITTEN", isWritten)
                .apply()
    }

    fun checkNeedAndShowStoreReviewPopup(fragmentManager: FragmentManager, context: Context) {
        if (!isNeedToShowStoreReviewPopup()) {
            return
        }
        // Neither button here saves anything. Both only open the matching follow-up dialog.
        StoreReviewDialog().apply {
            setBannerId(R.drawable.img_apppop)
            setTitleId(R.string.store_review_popup_titie)
            setMessageId(R.string.store_review_popup_description)
            setOkListener(R.string.store_review_popup_positive) {
                showStoreReviewPositivePopup(fragmentManager, context)
            }
            setCancelListener(R.string.store_review_popup_negative) {
                showStoreReviewNegativePopup(fragmentManager, context)
            }
        }.showAllowingStateLoss(fragmentManager)
    }

    internal fun showStoreReviewPositivePopup(fragmentManager: FragmentManager, context: Context) {
        StoreReviewDialog().apply {
            setBannerId(R.drawable.img_apppop_positive)
            setTitleId(R.string.store_review_positive_popup_titie)
            setMessageId(R.string.store_review_positive_popup_description)
            setOkListener(R.string.store_review_positive_popup_positive) {
                // This is the only place the written flag becomes true, which makes the next wait
                // 180 days.
                updateStoreReviewPopupShownMillis(true)
                context.startActivity(KotlinUtils.getStoreReviewIntent())
            }
            setCancelListener(R.string.store_review_positive_popup_negative) {
                updateStoreReviewPopupShownMillis(false)
            }
        }.showAllowingStateLoss(fragmentManager)
    }

    internal fun showStoreReviewNegativePopup(fragmentManager: FragmentManager, context: Context) {
        StoreReviewDialog().apply {
            setBannerId(R.drawable.img_apppop_negative)
            setTitleId(R.string.store_review_negative_popup_titie)
            setMessageId(R.string.store_review_negative_popup_description)
            setOkListener(R.string.store_review_negative_popup_positive) {
                updateStoreReviewPopupShownMillis(false)
                // Choosing to write a counseling entry still counts as not written, so the wait
                // stays 30 days.
                context.startActivity(Intent(context, HealthCounselingsWriteActivity::class.java))
            }
            setCancelListener(R.string.store_review_negative_popup_negative) {
                updateStoreReviewPopupShownMillis(false)
            }
        }.showAllowingStateLoss(fragmentManager)
    }
}
