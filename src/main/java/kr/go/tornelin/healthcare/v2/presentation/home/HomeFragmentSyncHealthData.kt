/*
 * Suspend block, for a coroutine launch, that calls checkBluetoothDeviceStep on the fragment's
 * activity-level view model.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kotlinx.coroutines.CoroutineScope

internal class HomeFragmentSyncHealthData(
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.activityViewModel.checkBluetoothDeviceStep()
    }
}
