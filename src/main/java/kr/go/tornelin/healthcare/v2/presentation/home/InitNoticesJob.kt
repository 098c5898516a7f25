/*
 * Loads the first page of notices and publishes at most three of them to the view model's notice
 * state, logging an error when none arrive.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import timber.log.Timber

internal class InitNoticesJob(private val model: HomeViewModel) {
    suspend fun run() {
        model.homeRepository.getNotices(page = 0, pageSize = 9)
            .onSuccess {
                val notices = it.notices?.take(3)
                // A null or empty list keeps whatever notices were already published.
                if (notices.isNullOrEmpty()) {
                    Timber.e("getNotices is null or empty")
                } else {
                    model._notice.value = notices
                    Timber.v("getNotices : $it.notices")

                }
            }.onFailure {
                Timber.e("getNotices : $it")
            }
    }
}
