/*
 * Fetches home icons and publishes them as HomeIconItem values; on failure _homeIcons keeps its
 * previous value.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

internal class LoadHomeIcons(
    private val model: HomeViewModel,
) {
    suspend operator fun invoke() {
        model.homeRepository
            .getHomeIcons()
            .onSuccess { icons ->
                model._homeIcons.value = icons.map { it.toHomeIconItem() }
            }
    }
}
