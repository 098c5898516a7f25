/*
 * Hosts the favorites area of the sound screen as a container whose child switches between a
 * favorite list and a favorite edit screen. When the view is created it places the list child
 * once. After that it listens to the navigation-event flow of the activity-scoped SoundViewModel
 * and replaces the child with a fresh instance under a fade. Events of any other type are ignored,
 * so the same flow can carry events meant for other tabs.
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
import kr.go.tornelin.healthcare.databinding.FragmentSoundTabFavoriteBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.NaviTabFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundViewModel
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.favorite.SoundTabFavoriteEditFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.favorite.SoundTabFavoriteListFragment

import timber.log.Timber

class SoundTabFavoriteFragment: BaseFragment<FragmentSoundTabFavoriteBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSoundTabFavoriteBinding =
        FragmentSoundTabFavoriteBinding.inflate(layoutInflater)

    /**
     * Scoped to the host activity, so every fragment there using activityViewModels gets this same
     * SoundViewModel and event flow.
     */
    private val activityViewModel: SoundViewModel by activityViewModels()

    // ----------------------------------------------------------------
    // > LIFE_CYCLE
    // ----------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default list is set up before collection starts, so a later navigation event
        // replaces it rather than arriving at an empty container.
        initViews()
        collectEvent()
    }

    // ----------------------------------------------------------------
    // > FUNCTION
    // ----------------------------------------------------------------
    private fun initViews() {
        // Shows the list screen first. It is added only when the container holds no child yet, and
        // commitAllowingStateLoss lets it go through even after state is saved.
        if (childFragmentManager.findFragmentById(R.id.fcvSoundFavorite) == null) {
            // Skipping this when a child already exists stops a child the fragment manager
            // restored, for example after rotation, from getting a second list stacked on it.
            childFragmentManager
                .beginTransaction()
                .add(R.id.fcvSoundFavorite, SoundTabFavoriteListFragment.newInstance())
                .commitAllowingStateLoss()
        }
    }

    private fun collectEvent() {
        // Collection runs in the view lifecycle scope, so it ends with the view and starts again
        // with the next view's call. flowWithLifecycle also pauses it while the view is below
        // STARTED.
        activityViewModel.updateEventNaviTab
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { event ->
                Timber.v("event : $event")

                // Only the two favorite events map to a screen. For anything else the lambda
                // returns early and no transaction is made.
                val fragment = when (event) {
                    is NaviTabFragmentEvent.MoveSoundFavoriteListFragment -> SoundTabFavoriteListFragment.newInstance()
                    is NaviTabFragmentEvent.MoveSoundFavoriteEditFragment -> SoundTabFavoriteEditFragment.newInstance()
                    else -> return@onEach
                }

                // No back-stack entry is recorded, so the back button does not undo a switch
                // between list and edit.
                childFragmentManager
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.fcvSoundFavorite, fragment)
                    .commitAllowingStateLoss()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // ----------------------------------------------------------------
    // > COMPANION_OBJECT
    // ----------------------------------------------------------------
    companion object {
        fun newInstance(): SoundTabFavoriteFragment =
            SoundTabFavoriteFragment()
    }
}
