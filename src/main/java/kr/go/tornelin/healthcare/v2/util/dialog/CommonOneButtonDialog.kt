/*
 * Shows a one-button dialog whose title, message and button are set through setters before it is
 * shown, then applied to the views in onViewCreated. The title and message can each come from a
 * string resource id, which takes precedence, or from plain text; the message can also be a
 * SpannableStringBuilder. The button appears only if setOkListener gave it a text id, and it is
 * styled by ButtonType. The setter values live in plain fields, so a recreated fragment starts
 * from the defaults.
 */
package kr.go.tornelin.healthcare.v2.util.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.DialogUtil
import kr.go.tornelin.healthcare.databinding.CommonOnebuttonDialogBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseViewBindingDialogFragment
import kr.go.tornelin.healthcare.v2.extension.emptyString

class CommonOneButtonDialog : BaseViewBindingDialogFragment<CommonOnebuttonDialogBinding>() {

    // 버튼 UI 타입
    enum class ButtonType {
        Positive, //긍정 버튼
        Negative, //부정 버튼
    }

    /**
     * An empty value means no text title; it is only read when titleId is null.
     */
    private var titleText: String = emptyString()
    private var titleId: Int? = null
    private var messageText: String = emptyString()
    private var messageId: Int? = null
    /**
     * Used as the message only when messageId is null and messageText is empty.
     */
    private var spannableString: SpannableStringBuilder? = null
    private var okButtonTextId: Int? = null
    private var okListener: (() -> Unit)? = null

    private var buttonType: ButtonType = ButtonType.Positive

    override fun setBinding(layoutInflater: LayoutInflater): CommonOnebuttonDialogBinding {
        return CommonOnebuttonDialogBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the DialogUtil width setting on each resume; this is skipped when the fragment
        // has no context.
        context?.let { context ->
            DialogUtil.dialogWidthPercent(context, dialog)
        }
    }

    private fun initViews() {
        // 타이틀 영역
        initTitle(binding)
        // 메시지
        initMessage(binding)
        // 버튼
        initButtons(binding)
    }

    private fun initTitle(binding: CommonOnebuttonDialogBinding) {
        // A resource id takes precedence over titleText and leaves the title's visibility as laid
        // out.
        titleId?.let {
            binding.tvTitle.text = getString(it)
        }?: kotlin.run {
            // takeIf turns an empty title into null text, and GONE hides the view so it takes no
            // space.
            binding.tvTitle.text = titleText.takeIf { it.isNotEmpty() }
            binding.tvTitle.visibility = if (titleText.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun initMessage(binding: CommonOnebuttonDialogBinding) {
        messageId?.let {
            binding.tvMessage.text = getString(it)
        }?: kotlin.run {
            // Text takes priority over the spannable. With both empty the view is INVISIBLE, so it
            // keeps its space, unlike the title.
            binding.tvMessage.text = if (messageText.isNotEmpty()) messageText else spannableString
            binding.tvMessage.visibility = if (messageText.isEmpty() && spannableString == null) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun initButtons(binding: CommonOnebuttonDialogBinding) {
        // 확인 버튼
        okButtonTextId?.let {
            binding.tvOk.text = getString(it)
        }?: kotlin.run {
            // Without setOkListener no text id is set and the button is hidden, but the styling
            // and click handler below are still applied.
            binding.tvOk.visibility = View.GONE
        }

        //버튼 타입에 따른 UI 설정
        binding.tvOk.apply {
            when (buttonType) {
                ButtonType.Positive -> {
                    this.setBackgroundResource(R.drawable.shape_rect8_007ca3)
                    setTextColor(this.context.getColor(R.color.c_ffffff))
                }

                ButtonType.Negative -> {
                    this.setBackgroundResource(R.drawable.shape_rect_8_stroke1_dddddd)
                    setTextColor(this.context.getColor(R.color.c_777777))
                }
            }
        }

        // The listener runs before dismissal, and dismissAllowingStateLoss does not throw if state
        // was already saved.
        binding.tvOk.setOnClickListener {
            okListener?.invoke()
            dismissAllowingStateLoss()
        }
    }

    /**
     * 타이틀 설정
     * @param _titleId setTitleText, setTitleId 둘 중 하나만 사용하기
     */
    fun setTitleId(@StringRes _titleId: Int) {
        // While an id is set, any text from setTitleText is ignored.
        titleId = _titleId
    }

    /**
     * 타이틀 설정
     * @param _titleText setTitleText, setTitleId 둘 중 하나만 사용하기
     */
    fun setTitleText(_titleText: String) {
        titleText = _titleText
    }

    /**
     * 메시지 설정
     * @param _messageId setMessageText, setMessageId 둘 중 하나만 사용하기
     */
    fun setMessageId(@StringRes _messageId: Int) {
        messageId = _messageId
    }

    /**
     * 메시지 설정
     * @param _messageText setMessageText, setMessageId 둘 중 하나만 사용하기
     */
    fun setMessageText(_messageText: String) {
        messageText = _messageText
    }

    /**
     * 지정 키워드 색 변경 적용
     */
    fun setMessageText(_spannableString: SpannableStringBuilder) {
        // The overload is chosen by argument type, and a non-empty String from the other overload
        // hides this spannable.
        spannableString = _spannableString
    }

    /**
     * 긍정 버튼 문구, 타입, 리스너 설정
     * @param textId 버튼 문구 리소스 id
     */
    fun setOkListener(@StringRes textId: Int, buttonType: ButtonType = ButtonType.Positive, listener: (() ->Unit)? = null) {
        // These values are read only in initButtons, so this must be called before the view is
        // created to take effect.
        okButtonTextId = textId
        okListener = listener
        this.buttonType = buttonType
    }
}
