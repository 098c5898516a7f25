package kr.go.tornelin.healthcare.v2.core.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import kr.go.tornelin.healthcare.common.util.DialogUtil
import kr.go.tornelin.healthcare.databinding.DialogLoginInducingBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseViewBindingDialogFragment
import kr.go.tornelin.healthcare.v2.util.login.LoginUtil

/**
 * 로그인을 유도하는 다이얼로그 프래그먼트입니다.
 *
 * 로그인이 필요한 서비스를 이용하려는 사용자에게 로그인을 유도하는 다이얼로그로,
 * 로그인 확인 및 취소 옵션을 제공합니다.
 */
class LoginInducingDialogFragment : BaseViewBindingDialogFragment<DialogLoginInducingBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater): DialogLoginInducingBinding {
        return DialogLoginInducingBinding.inflate(layoutInflater)
    }

    /**
     * 뷰가 생성된 후 호출되는 콜백입니다.
     *
     * 초기 UI 상태 설정 및 이벤트 리스너를 등록합니다.
     *
     * @param view 생성된 뷰
     * @param savedInstanceState 이전 상태 정보
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * 프래그먼트가 다시 표시될 때 호출됩니다.
     *
     * 다이얼로그의 너비를 설정합니다.
     */
    override fun onResume() {
        super.onResume()
        // The width is applied on every resume, when the dialog's window exists. It is skipped if
        // the fragment is detached.
        context?.let { DialogUtil.dialogWidthPercent(context = it, dialog = dialog) }
    }

    /**
     * UI 요소들을 초기화하고 클릭 리스너를 설정합니다.
     */
    private fun initViews() {
        binding.tvOk.setOnClickListener {
            // Login starts before dismissing, while the context is still available.
            context?.let { LoginUtil.login(context = it) }
            // Allowing state loss avoids an exception if the state was already saved.
            dismissAllowingStateLoss()
        }

        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
