/*
 * Defines the one-shot effects a main-screen fragment reacts to. They are grouped as shared
 * effects plus Home- and Record-scoped subtypes, so a when over any sealed level can be
 * exhaustive.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType
import kr.go.tornelin.healthcare.v2.util.dialog.noticebanner.BannerItem

sealed interface FragmentEffect {
  /**
   * This is distinct from Home.None and Record.None; each scope has its own no-op value.
   */
  object None : FragmentEffect
  data class ShowRecordDialog(val recordType: String) : FragmentEffect

  sealed interface Home : FragmentEffect {
    data object ShowVersionUpdateSuggestDialog : Home
    data object UpdatePointBenefit : Home
    data object None : Home
    /**
     * Carries which record kind changed, unlike Record.RecordDataChanged, which has no payload.
     */
    data class RecordDataChanged(val recordType: RecordType) : Home
    data class ClickHomeMiddleBanner(val banner: BannerItem) : Home
    data class ClickHomeNoticeBanner(val banner: BannerItem) : Home

    data class ShowHomeNoticeBanner(
      val banners: List<BannerItem>
    ) : Home
  }

  sealed interface Record : FragmentEffect {
    data object RecordDataChanged : Record
    data object None : Record
  }

  object LoginSuccess : FragmentEffect
  object UpdateAccessToken : FragmentEffect
  object UpdateCacheWebView : FragmentEffect
  object ShowHealthInfoBottomSheet : FragmentEffect
}
