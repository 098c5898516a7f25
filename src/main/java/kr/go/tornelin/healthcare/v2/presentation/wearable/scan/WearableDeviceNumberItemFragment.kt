/*
 * Displays one guide page with a title, content text and an image, all read from the argument
 * bundle that newInstance builds. Building through the companion factory makes sure the arguments
 * exist. initViews runs from onViewCreated and writes the values into the binding.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemWearableDeviceNumberGuideBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment

class WearableDeviceNumberItemFragment: BaseFragment<ItemWearableDeviceNumberGuideBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater): ItemWearableDeviceNumberGuideBinding {
        return ItemWearableDeviceNumberGuideBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val args = arguments ?: return
        // If the arguments, the title or the content are missing, the page keeps its inflated
        // layout with nothing set. A null title passed in by the adapter ends setup here.
        val title = args.getString(ARG_TITLE) ?: return
        val content = args.getString(ARG_CONTENT) ?: return
        // getInt would return 0 for a missing key, but newInstance always stores this key.
        val imageResId = args.getInt(ARG_IMAGE_RES_ID)


        binding.tvGuideTitle.text = title
        binding.tvGuideContent.text = content
        binding.ivGuide.setImageResource(imageResId)
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_CONTENT = "ARG_CONTENT"
        private const val ARG_IMAGE_RES_ID = "ARG_IMAGE_RES_ID"

        fun newInstance(
            title: String?,
            content: String?,
            imageResId: Int?,
        ): WearableDeviceNumberItemFragment {
            return WearableDeviceNumberItemFragment().apply {
                arguments = Bundle().apply {
                    // putString keeps a null value, so getString later returns null and triggers
                    // the early return above.
                    putString(ARG_TITLE, title)
                    putString(ARG_CONTENT, content)
                    // A null image id falls back to img_watch_howto_15, so an int is always
                    // stored.
                    putInt(ARG_IMAGE_RES_ID, imageResId ?: R.drawable.img_watch_howto_15)
                }
            }
        }
    }
}
