/*
 * Default methods over an app-bar binding that the implementing screen supplies. Every method
 * reads or changes views inside appBarBinding, so they can be called only once that binding
 * exists. Menus are built as views here and appended in call order to the left or right row.
 * Right-side views can also be added directly, looked up by index or cleared.
 */
package kr.go.tornelin.healthcare.v2.base.component.appbar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding

/**
 * Screens with the common app bar: title, height, colours and icon menus on the left and right.
 */
interface AppBarLayout {
    val appBarBinding: LayoutCommonSeoulhealthAppbarBinding

    fun initAppBarLayout()

    /** Height in dp. */
    fun setAppBarHeight(height: Int) {
        appBarBinding.clAppBar.layoutParams = appBarBinding.clAppBar.layoutParams.apply {
            // Converts dp to pixels and truncates. For example, 56 at density 3.0 gives 168 px.
            this.height = (height * appBarBinding.root.resources.displayMetrics.density).toInt()
        }
    }

    fun setAppBarTitleText(@StringRes titleRes: Int) = setAppBarTitleText(appBarBinding.root.context.getString(titleRes))

    fun setAppBarTitleText(title: CharSequence?) {
        appBarBinding.tvTitle.text = title
    }

    fun setAppBarTitleTextColor(@ColorRes colorRes: Int) {
        appBarBinding.tvTitle.setTextColor(ContextCompat.getColor(appBarBinding.root.context, colorRes))
    }

    fun setAppBarBackgroundColor(@ColorRes colorRes: Int) {
        appBarBinding.clAppBar.setBackgroundColor(ContextCompat.getColor(appBarBinding.root.context, colorRes))
    }

    fun addMenuToLeft(menu: AppBarMenu) = appBarBinding.llLeftMenu.addView(menu.toView())

    fun addMenuToRight(menu: AppBarMenu) = appBarBinding.llRightMenu.addView(menu.toView())

    fun addMenuToRight(view: View) = appBarBinding.llRightMenu.addView(view)

    /**
     * Returns null when index is outside the row's children.
     */
    fun getRightMenuChildAt(index: Int): View? = appBarBinding.llRightMenu.getChildAt(index)

    fun removeAllRightMenu() = appBarBinding.llRightMenu.removeAllViews()

    /**
     * The when covers every AppBarMenu subtype, so a new subtype needs its own branch here.
     */
    private fun AppBarMenu.toView(): View = when (this) {
        is AppBarMenu.IconStyle -> ImageView(appBarBinding.root.context).apply {
            // Builds a 48 dp square with 12 dp padding on each side. At density 2.0 that is 96 px
            // with 24 px padding.
            val size = (48 * resources.displayMetrics.density).toInt()
            val padding = (12 * resources.displayMetrics.density).toInt()
            layoutParams = LinearLayout.LayoutParams(size, size)
            setPadding(padding, padding, padding, padding)
            setImageResource(iconRes)
            setOnClickListener { onClick() }
        }
    }
}
