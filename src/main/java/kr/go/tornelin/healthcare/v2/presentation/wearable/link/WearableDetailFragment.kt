/*
 * Shows the details of the selected watch before connecting. It lists numbered instructions, shows
 * the device image, shows the point banner, and has a button that asks the shared view model to go
 * to the Bluetooth connect screen. The instruction list is built once, when the view is created.
 * The image and the banner follow the view model's flows for as long as the view lifecycle is
 * started.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.link

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.presentation.wearable.WatchFragment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWearableDetailBinding
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import kr.go.tornelin.healthcare.v2.util.view.OrderedListSpan
import timber.log.Timber

@AndroidEntryPoint(WatchFragment::class)
class WearableDetailFragment : Hilt_WearableDetailFragment<FragmentWearableDetailBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableDetailBinding =
        FragmentWearableDetailBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // initViews runs before collectState, so the click listener and the list exist before any
        // collected value updates the image or the banner.
        collectState()
    }

    private fun collectState() {
        activityViewModel.selectedWatch
            .flowWithLifecycle(viewLifeCycle)
            .onEach { device: Watch? ->
                device?.watchType?.let { binding.ivWatch.setImageResource(it.deviceImageResId) }
            }
            .launchIn(viewLifeCycleScope)

        activityViewModel.receivablePoints
            .flowWithLifecycle(viewLifeCycle)
            .onEach { point ->
                binding.llConnectPoint.isVisible = point > 0
            }
            .launchIn(viewLifeCycleScope)
    }

    private fun initViews() {
        binding.apply {
            tvConnectButton.setOnClickListener { activityViewModel.moveToBluetoothConnectScreen() }
            // The current value is read once. A later watch change does not swap the list, and a
            // null watch falls through to the non-Galaxy list.
            val isGalaxy = activityViewModel.selectedWatch.value?.watchType == WatchType.GALAXY_WATCH
            val informationArray = if (isGalaxy) {
                resources.getStringArray(R.array.wearable_informations)
            } else {
                resources.getStringArray(R.array.watch_informations)
            }
            // textSize is in pixels. It is passed to each span so the number prefix can be sized
            // to match the text.
            val textSize = tvInformations.textSize.toInt()
            tvInformations.text = SpannableStringBuilder().apply {
                // Each item gets its own span with a 1-based label; three items give "1.", "2."
                // and "3.". Every item ends with a newline, the last one included.
                // EXCLUSIVE_EXCLUSIVE keeps the next item's text out of the previous item's span.
                informationArray.forEachIndexed { index, text ->
                    append("$text\n", OrderedListSpan(textSize, "${index + 1}."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    companion object {
        fun newInstance() = WearableDetailFragment()
    }
}
