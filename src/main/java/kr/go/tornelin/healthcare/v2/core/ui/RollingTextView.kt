package kr.go.tornelin.healthcare.v2.core.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.dpToPx
import kr.go.tornelin.healthcare.databinding.ViewRollingTextBinding

/**
 * 한줄씩 롤링되는 텍스트 뷰
 *
 * @param context The Context the view is running in, through which it can
 *                access the current theme, resources, etc.
 * @param attrs The attributes of the XML tag that is inflating the view.
 * @param defStyleAttr The default style to apply to this view. If 0, no style
 *        will be applied (beyond what is included in the theme). This may
 *        either be an attribute resource, whose value will be retrieved
 *        from the current theme, or an explicit style resource.
 */
class RollingTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewRollingTextBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as the parent attaches the layout straight to this view.
        binding = ViewRollingTextBinding.inflate(inflater, this)
    }

    fun setTextList(textList: List<String>) {
        // Repeated calls replace the previous items rather than appending to them.
        binding.viewFlipper.removeAllViews()
        textList.forEach { text ->
            TextView(context).apply {
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                this.text = text
                // The size is in dip, so it ignores the user's font scale.
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                setTextColor(ContextCompat.getColor(context, R.color.c_007ca3))
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                compoundDrawablePadding = 4.dpToPx()
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_main_tip, 0, 0, 0)

            }.let { binding.viewFlipper.addView(it) }
        }

        // Flipping starts on every call, even when the list is empty.
        binding.viewFlipper.startFlipping()
    }
}
