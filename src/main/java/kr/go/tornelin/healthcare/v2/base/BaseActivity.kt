package kr.go.tornelin.healthcare.v2.base

import androidx.viewbinding.ViewBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity

/**
 * The name some screens extend; the same as BindActivity.
 */
abstract class BaseActivity<VB : ViewBinding> : BindActivity<VB>()
