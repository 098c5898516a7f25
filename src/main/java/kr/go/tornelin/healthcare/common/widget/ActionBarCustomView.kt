/*
 * Builds a horizontal LinearLayout holding an optional back ImageView and the title TextView. It
 * then installs the layout as the support action bar's custom view and hides the default title.
 * With a null listener or any type other than 2, the back button is left out. With no support
 * action bar, the layout is built but never shown.
 */
package kr.go.tornelin.healthcare.common.widget

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import kr.go.tornelin.healthcare.R

/**
 * Title view put into the activity's support action bar. With a click listener (type 2) it also
 * shows a back button (id black_back_btn) that reports to that listener.
 */
class ActionBarCustomView(
    activity: AppCompatActivity,
    clickListener: View.OnClickListener? = null,
    type: Int = 0,
) {
    private val titleView = TextView(activity).apply { gravity = Gravity.CENTER_VERTICAL }

    init {
        val content = LinearLayout(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            if (clickListener != null && type == 2) {
                addView(ImageView(activity).apply {
                    id = R.id.black_back_btn
                    setImageResource(R.drawable.ic_back_black)
                    setOnClickListener(clickListener)
                })
            }
            addView(titleView)
        }
        activity.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            // MATCH_PARENT in both directions lets the layout fill the bar, so its CENTER_VERTICAL
            // gravity centres the title within the bar's height.
            setCustomView(content, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }
    }

    fun setTitleText(title: String) {
        titleView.text = title
    }
}
