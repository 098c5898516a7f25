package kr.go.tornelin.healthcare.v2.base.component.appbar

import androidx.annotation.DrawableRes

/**
 * A menu of the common app bar (layout_common_seoulhealth_appbar).
 */
sealed class AppBarMenu {
    /** An icon button that runs onClick when tapped. */
    class IconStyle(@DrawableRes val iconRes: Int, val onClick: () -> Unit) : AppBarMenu()
}
