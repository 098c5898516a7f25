/*
 * Fetches app banners and splits them by type into home, home-middle and home-notice lists,
 * keeping only exposed banners with an attachment URL. For notices it clears the "skip today"
 * state when the notice ids changed, then marks the notice step done or shows the notices.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kr.go.tornelin.healthcare.v2.domain.model.banner.BannerType
import kr.go.tornelin.healthcare.v2.util.dialog.noticebanner.toBannerItem
import timber.log.Timber

suspend fun MainViewModel.loadBannersForHome() {
    // A failed fetch becomes an empty list, so every list ends empty and the notice step is marked
    // done.
    val response = bannerRepository.getBannersApp().getOrDefault(emptyList())

    val homeBanner = response.filter {
        BannerType.fromString(it.type) == BannerType.APP_HOME && it.expose && it.attachment.url.isNotEmpty()
    }.map {
        it.toBannerItem()
    }
    Timber.v(" • homeBanner : ${homeBanner}")

    _homeImages.value = homeBanner

    val homeMiddleBanner = response.filter {
        BannerType.fromString(it.type) == BannerType.APP_HOME_MIDDLE && it.expose && it.attachment.url.isNotEmpty()
    }.map {
        it.toBannerItem()
    }
    Timber.v(" • homeMiddleBanner : ${homeMiddleBanner}")

    _homeMiddleBanner.value = homeMiddleBanner

    val homeNoticeBanners = response.filter {
        BannerType.fromString(it.type) == BannerType.HOME_NOTICE && it.expose && it.attachment.url.isNotEmpty()
    }.map {
        it.toBannerItem()
    }
    Timber.v(" • homeNoticeBanners : ${homeNoticeBanners}")
    remoteHomeNoticeBannerSet = homeNoticeBanners.map { it.id.toString() }.toSet()

    val ids = homeNoticeBanners.map { it.id.toString() }.toSet()
    val savedIds = getBannerSkipIds()
    Timber.v(" • ids : ${ids}")
    Timber.v(" • savedIds : ${savedIds}")

    // Example: saved ids {1,2} and fetched {1,3} differ, so the skip is cleared and the new
    // notices show again.
    if (ids != savedIds) {
        removeBannerSkipToday()
    }

    if (homeNoticeBanners.isEmpty())
        isHomeNoticeBannerClosedOrNotRequired.value = true
    else
        sendFragmentEffect(FragmentEffect.Home.ShowHomeNoticeBanner(homeNoticeBanners))
}
