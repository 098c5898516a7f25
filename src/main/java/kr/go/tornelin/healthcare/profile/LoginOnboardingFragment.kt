/*
 * Shows one onboarding image per page. newInstance stores a drawable resource id in the fragment
 * arguments, onCreateView inflates the binding, and onViewCreated reads the id back and has Glide
 * load it into the image view. The binding lives in a nullable field that is set in onCreateView
 * and cleared in onDestroy, so binding may only be read between those two calls.
 */
package kr.go.tornelin.healthcare.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import kr.go.tornelin.healthcare.databinding.FragmentLoginOnboardingBinding

class LoginOnboardingFragment : Fragment() {
    private var _binding: FragmentLoginOnboardingBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroy has cleared
     * _binding.
     */
    private val binding get() = checkNotNull(_binding)
    private var imageId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLoginOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment has no arguments, as when it is built without newInstance, the image
        // view stays empty. If the key is absent, getInt returns 0.
        arguments?.let {
            imageId = it.getInt(IMAGE_ID)
            Glide.with(binding.ivLoginSwipe.context)
                .load(imageId)
                .fitCenter()
                .into(binding.ivLoginSwipe)
        }
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    companion object {
        private const val IMAGE_ID = "image_id"

        /**
         * Passing the id through arguments instead of a constructor lets the system recreate the
         * fragment showing the same image.
         */
        fun newInstance(@DrawableRes imageResId: Int) = LoginOnboardingFragment().apply {
            arguments = Bundle().apply {
                putInt(IMAGE_ID, imageResId)
            }
        }
    }
}
