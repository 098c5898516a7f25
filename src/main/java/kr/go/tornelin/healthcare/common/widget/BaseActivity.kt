/*
 * Gives each subclass of BaseCoroutineActivity a white status bar by calling StatusBarUtil right
 * after the base onCreate.
 */
package kr.go.tornelin.healthcare.common.widget

import android.os.Bundle

import kr.go.tornelin.healthcare.common.BaseCoroutineActivity
import kr.go.tornelin.healthcare.common.util.StatusBarUtil

/**
 *  상속할 BaseActivity
 */
open class BaseActivity :
    BaseCoroutineActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColorWhite(this, this.window)
    }

}
