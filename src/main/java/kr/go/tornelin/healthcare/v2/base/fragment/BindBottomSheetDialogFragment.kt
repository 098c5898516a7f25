/*
 * Bottom sheet dialog fragment holding a view binding from onCreateView until onDestroyView,
 * filled by the subclass's setBinding; binding throws outside that span.
 */
package kr.go.tornelin.healthcare.v2.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import timber.log.Timber

abstract class BindBottomSheetDialogFragment<B : ViewBinding> : BottomSheetDialogFragment() {
    private var _binding: B? = null
    open val binding: B get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.v("onCreateView")
        // Uses the fragment's layoutInflater, not the inflater argument.
        _binding = setBinding(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        Timber.v("onDestroyView")
        _binding = null
        super.onDestroyView()
    }

    abstract fun setBinding(layoutInflater: LayoutInflater): B

    /**
     * Adds the sheet with commitAllowingStateLoss, so it does not throw after state is saved,
     * though the transaction can be lost on restore.
     */
    fun showAllowingStateLoss(fm: FragmentManager, tag: String = "") {
        Timber.v("showAllowingStateLoss")
        with(fm.beginTransaction()) {
            add(this@BindBottomSheetDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }
}
