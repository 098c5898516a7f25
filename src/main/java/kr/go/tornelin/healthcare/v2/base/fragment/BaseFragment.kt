/*
 * Base fragment that owns a view binding only while its view exists: onCreateView fills it from
 * the subclass's setBinding and returns its root, and onDestroyView clears it, so reading binding
 * outside that span throws through the !!.
 */
package kr.go.tornelin.healthcare.v2.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * 표준 fragment
 *
 * @property binding 바인딩 객체
 * @constructor Create empty Base fragment
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = setBinding(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    abstract fun setBinding(layoutInflater: LayoutInflater): VB
}
