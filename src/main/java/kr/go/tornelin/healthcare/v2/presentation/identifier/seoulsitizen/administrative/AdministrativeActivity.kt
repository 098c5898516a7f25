/*
 * Shows the administrative term-agree layout with an app bar holding a title and a back icon.
 * BindActivity obtains the binding through setBinding, and AppBarLayout reads appBarBinding, which
 * returns the appbar included in that same binding. onCreate runs the base setup first and then
 * calls initAppBarLayout.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.administrative

import android.os.Bundle
import android.view.LayoutInflater

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ActivityAdministrativeTermAgreeBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu

class AdministrativeActivity :
    BindActivity<ActivityAdministrativeTermAgreeBinding>(),
    AppBarLayout {

    override fun setBinding(layoutInflater: LayoutInflater) =
        ActivityAdministrativeTermAgreeBinding.inflate(layoutInflater)

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = binding.appbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAppBarLayout()
    }

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.seoul_citizen_administrative_term_title)
        // The icon goes through onBackPressedDispatcher, so any registered back callbacks run
        // before the default back handling.
        addMenuToLeft(AppBarMenu.IconStyle(R.drawable.ic_back_black, onClick = { onBackPressedDispatcher.onBackPressed() }))
    }
}
