/*
 * Hosts the sound history area as a container whose child switches between a history list and a
 * history edit screen. The list child is placed once when the view is created. After that, history
 * navigation events from the activity-scoped SoundViewModel replace the child with a new instance
 * under a fade, and events of any other type leave it unchanged.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentSoundTabHistoryBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.NaviTabFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundViewModel
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.history.SoundTabHistoryEditFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.history.SoundTabHistoryListFragment

import timber.log.Timber

class SoundTabHistoryFragment : BaseFragment<FragmentSoundTabHistoryBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSoundTabHistoryBinding =
        FragmentSoundTabHistoryBinding.inflate(layoutInflater)

    /**
     * Taken from the host activity's ViewModel store, so the event flow collected here is the one
     * shared with the activity and its other fragments.
     */
    private val activityViewModel: SoundViewModel by activityViewModels()

    // ----------------------------------------------------------------
    // > LIFE_CYCLE
    // ----------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        initViews()
        collectEvent()
    }

    // ----------------------------------------------------------------
    // > FUNCTION
    // ----------------------------------------------------------------
    private fun initViews() {
        // An existing child means the fragment manager has already restored one, such as after a
        // configuration change. Returning here avoids adding a duplicate list on top of it.
        if (childFragmentManager.findFragmentById(R.id.fcvSoundHistory) != null) return
        // commitAllowingStateLoss lets the add go through even after state is saved. The cost is
        // that this change may not survive a later restore.
        childFragmentManager
            .beginTransaction()
            .add(R.id.fcvSoundHistory, SoundTabHistoryListFragment.newInstance())
            .commitAllowingStateLoss()
    }

    private fun collectEvent() {
        // Bound to viewLifecycleOwner rather than the fragment, so a destroyed and recreated view
        // never leaves an older collector running beside the new one. Collection is suspended
        // while the view is below STARTED.
        activityViewModel.updateEventNaviTab
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { event ->
                Timber.v("event : $event")

                // Each matching event builds a new instance instead of reusing the current child,
                // so the screen starts from its initial state. Unmatched events exit the lambda.
                val fragment = when (event) {
                    is NaviTabFragmentEvent.MoveSoundHistoryListFragment -> SoundTabHistoryListFragment.newInstance()
                    is NaviTabFragmentEvent.MoveSoundHistoryEditFragment -> SoundTabHistoryEditFragment.newInstance()
                    else -> return@onEach
                }

                childFragmentManager
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.fcvSoundHistory, fragment)
                    .commitAllowingStateLoss()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // ----------------------------------------------------------------
    // > COMPANION_OBJECT
    // ----------------------------------------------------------------
    companion object {
        /**
         * Takes no arguments and sets none, so the fragment needs no Bundle to be recreated.
         */
        fun newInstance(): SoundTabHistoryFragment =
            SoundTabHistoryFragment()
    }
}
