/*
 * Base dialog fragment that holds a view binding from onCreateView until the view is destroyed. An
 * observer registered in onViewCreated also clears the binding and dismisses the dialog, with
 * state loss allowed, when the view lifecycle ends. Each onResume makes the window full width,
 * wrapped height and transparent. Subclasses call init themselves to get the no-title,
 * no-outside-cancel settings.
 */
package kr.go.tornelin.healthcare.v2.base.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import timber.log.Timber

abstract class BaseViewBindingDialogFragment<B : ViewBinding>() : DialogFragment() {

    private var _binding: B? = null

    /**
     * bindingInitialized, binding 위임시 미 할당후 사용에 대한 크래쉬를 방어하기위한 binding 객체 override 용 멤버.
     */
    open val binding: B get() = _binding!!

    /**
     * True only while a binding is held and the fragment is added, so callers can test it before
     * touching binding, which throws when empty.
     */
    val bindingInitialized get() = _binding != null && isAdded

    abstract fun setBinding(layoutInflater: LayoutInflater): B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Timber.v("onCreateView")
        // Stores the new binding as a side effect; inflation uses the fragment's own
        // layoutInflater rather than the inflater argument.
        return getInflatedLayout(layoutInflater).root
    }

    private fun getInflatedLayout(inflater: LayoutInflater): B =
        setBinding(inflater).also { _binding = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        initAutoCleared()
    }

    override fun onResume() {
        Timber.v("onResume")
        super.onResume()
        setLayoutFullScreen()
    }

    override fun onDestroyView() {
        Timber.v("onDestroyView")
        _binding = null
        super.onDestroyView()
    }


    fun init() {
        Timber.v("init")

        initDialogBaseSetting()
    }


    private fun initAutoCleared() {
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // A lifecycle replays onCreate to observers added after CREATED, so this fires
                // right away when registered from onViewCreated.
                override fun onCreate(owner: LifecycleOwner) {
                    // 뷰 라이프사이클이 파괴되면 바인딩을 해제하고 다이얼로그를 닫는다.
                    viewLifecycleOwnerLiveData.observe(
                        this@BaseViewBindingDialogFragment,
                    ) { viewLifecycleOwner ->
                        viewLifecycleOwner?.lifecycle?.addObserver(
                            object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    Timber.e("Dialog onDestroy, auto cleared ( dismiss )")
                                    try {
                                        // Skipped when the fragment is already removed; any
                                        // exception from dismissing is logged instead of thrown.
                                        if (isAdded) {
                                            _binding = null
                                            dismissAllowingStateLoss()
                                        }
                                    } catch (e: Exception) {
                                        Timber.e("dismissAllowingStateLoss, dialogFragment is Not Added")
                                    }
                                }
                            },
                        )
                    }
                }
            },
        )
    }

    /**
     * init Dialog BaseSetting
     * 기본 다이얼로그 설정.
     */
    private fun initDialogBaseSetting() {
        // Does nothing when no dialog exists yet; call it after the dialog is created.
        dialog?.run {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.setCanceledOnTouchOutside(false)
        }
    }

    fun safeDismissAllowingStateLoss() {
        try {
            if (isAdded) dismissAllowingStateLoss()
        } catch (e: Exception) {
            Timber.e("dismissAllowingStateLoss, dialogFragment is Not Added")
        }
    }

    /**
     * Set layout full screen
     * 다이얼로그 전체 사이즈 설정.
     */
    private fun setLayoutFullScreen() {
        val window = dialog?.window ?: return
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 다이얼로그 사이즈 수동지정
     *
     * @param width
     * @param height
     */
    fun initDialogViewSize(width: Int = 0, height: Int = 0) =
        with(dialog?.window) {
            // Both sizes default to 0 and go to setLayout as given; the next onResume resets them.
            this?.setLayout(width, height)
        }

    /**
     * 상태 손실을 허용하여 다이얼로그를 표시합니다.
     *
     * @param fm
     * @param tag
     */
    fun showAllowingStateLoss(fm: FragmentManager, tag: String = "") {
        // Uses add and commitAllowingStateLoss, so the commit does not throw after the activity
        // has saved its state, at the cost that it can be lost on restore.
        with(fm.beginTransaction()) {
            add(this@BaseViewBindingDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }
}
