/*
 * Opens the record-entry dialogs for one date, each under a fixed fragment tag, and does nothing
 * if a DialogFragment with that tag is already registered. The weight, diet, blood sugar and blood
 * pressure dialogs are built with newInstance(date), given a RecordOnClosePointAndDataListener and
 * shown at once. The BMI, condition, eyes-body, pee and water dialogs are built inside a coroutine
 * on the caller's lifecycle scope, each with a new manager holding that same scope, and
 * createDialog(closeListener) returns the fragment that is shown.
 */
package kr.go.tornelin.healthcare.v2.util.dialog.record

import android.content.Context
import android.view.LayoutInflater

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodpressure.BloodPressureDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar.BloodSugarDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.DietDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.weight.WeightDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.BmiDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.ConditionDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.NoonBodyDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.BowelDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.WaterDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.manager.BmiManager
import kr.go.tornelin.healthcare.v2.presentation.calendar.manager.ConditionManager
import kr.go.tornelin.healthcare.v2.presentation.calendar.manager.NoonBodyManager
import kr.go.tornelin.healthcare.v2.presentation.calendar.manager.BowelManager
import kr.go.tornelin.healthcare.v2.presentation.calendar.manager.WaterManager

object RecordDialogUtil {
    /**
     * Looks up the tag in the given FragmentManager and returns true only when the fragment found
     * is a DialogFragment, so a missing tag (null) or a plain Fragment under the same tag returns
     * false and lets the dialog open.
     */
    private fun isFragmentAlreadyAdded(fragmentManager: FragmentManager, tag: String): Boolean {
        val dialog = fragmentManager.findFragmentByTag(tag)

        return dialog is DialogFragment
    }

    /**
     * The literal "WEIGHT" is used for both the guard and the show call; if the two strings ever
     * differ, the guard never finds the shown dialog and repeated taps open duplicates. The same
     * pairing holds for every opener here.
     */
    fun openWeightDialog(fragmentManager: FragmentManager, date: String, closeListener: RecordOnClosePointAndDataListener) {
        if (isFragmentAlreadyAdded(fragmentManager, "WEIGHT")) return

        val dialog = WeightDialog.newInstance(date)
        // The listener is set before showing, so the dialog holds it from the moment it is added.
        dialog.setCloseListener(closeListener)
        dialog.showAllowingStateLoss(fragmentManager, "WEIGHT")
    }

    fun openDietDialog(fragmentManager: FragmentManager, date: String, closeListener: RecordOnClosePointAndDataListener) {
        if (isFragmentAlreadyAdded(fragmentManager, "DIET")) return

        val dialog = DietDialog.newInstance(date)
        dialog.setCloseListener(closeListener)
        dialog.showAllowingStateLoss(fragmentManager, "DIET")
    }

    /**
     * Unlike the other coroutine-based openers, closeListener is optional and defaults to null,
     * which is passed unchanged to createDialog.
     */
    fun openBmiDialog(context: Context, lifecycleCoroutineScope: LifecycleCoroutineScope, layoutInflater: LayoutInflater, viewLifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, date: String, closeListener: RecordOnCloseDataListener? = null) {
        if (isFragmentAlreadyAdded(fragmentManager, "BMI")) return

        // The duplicate check runs synchronously before this launch, while construction and
        // showing happen inside the coroutine; if the lifecycle behind the scope is destroyed
        // first, the coroutine is cancelled and no dialog appears.
        lifecycleCoroutineScope.launch {
            // Each open creates a new manager bound to the same scope, so no manager state carries
            // over from an earlier opening of this dialog.
            val manager = BmiManager(lifecycleCoroutineScope)
            BmiDialog(context, layoutInflater, viewLifecycleOwner, fragmentManager, manager, date).createDialog(closeListener).showAllowingStateLoss(fragmentManager, "BMI")
        }
    }

    fun openConditionDialog(context: Context, lifecycleCoroutineScope: LifecycleCoroutineScope, layoutInflater: LayoutInflater, viewLifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, date: String, closeListener: RecordOnCloseDataListener) {
        if (isFragmentAlreadyAdded(fragmentManager, "CONDITION")) return

        lifecycleCoroutineScope.launch {
            val manager = ConditionManager(lifecycleCoroutineScope)
            ConditionDialog(context, layoutInflater, viewLifecycleOwner, fragmentManager, manager, date).createDialog(closeListener).showAllowingStateLoss(fragmentManager, "CONDITION")
        }
    }

    fun openEyesBodyDialog(context: Context, lifecycleCoroutineScope: LifecycleCoroutineScope, layoutInflater: LayoutInflater, viewLifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, date: String, closeListener: RecordOnCloseDataListener) {
        if (isFragmentAlreadyAdded(fragmentManager, "EYES_BODY")) return

        lifecycleCoroutineScope.launch {
            val manager = NoonBodyManager(lifecycleCoroutineScope)
            // NoonBodyDialog takes viewLifecycleOwner and fragmentManager before layoutInflater,
            // an argument order different from the other dialogs here, so swapping constructors
            // needs care.
            NoonBodyDialog(context, viewLifecycleOwner, fragmentManager, layoutInflater, manager, date).createDialog(closeListener).showAllowingStateLoss(fragmentManager, "EYES_BODY")
        }
    }

    fun openPeeDialog(context: Context, lifecycleCoroutineScope: LifecycleCoroutineScope, layoutInflater: LayoutInflater, viewLifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, date: String, closeListener: RecordOnCloseDataListener) {
        // The Bowel dialog and manager are registered under the tag "PEE", so any lookup of this
        // dialog by tag must use that string rather than the class name.
        if (isFragmentAlreadyAdded(fragmentManager, "PEE")) return

        lifecycleCoroutineScope.launch {
            val manager = BowelManager(lifecycleCoroutineScope)
            BowelDialog(context, layoutInflater, viewLifecycleOwner, fragmentManager, manager, date).createDialog(closeListener).showAllowingStateLoss(fragmentManager, "PEE")
        }
    }

    fun openWaterDialog(context: Context, lifecycleCoroutineScope: LifecycleCoroutineScope, layoutInflater: LayoutInflater, viewLifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, date: String, closeListener: RecordOnCloseDataListener) {
        if (isFragmentAlreadyAdded(fragmentManager, "WATER")) return

        lifecycleCoroutineScope.launch {
            val manager = WaterManager(lifecycleCoroutineScope)
            // As with the other coroutine openers, the fragment returned by createDialog is what
            // gets shown under the tag "WATER".
            WaterDialog(context, layoutInflater, viewLifecycleOwner, fragmentManager, manager, date).createDialog(closeListener).showAllowingStateLoss(fragmentManager, "WATER")
        }
    }

    fun openBloodSugarDialog(fragmentManager: FragmentManager, date: String, closeListener: RecordOnClosePointAndDataListener) {
        if (isFragmentAlreadyAdded(fragmentManager, "BLOOD_SUGAR")) return

        // Same direct pattern as the weight opener: newInstance(date), attach the listener, then
        // show under "BLOOD_SUGAR".
        val dialog = BloodSugarDialog.newInstance(date)
        dialog.setCloseListener(closeListener)
        dialog.showAllowingStateLoss(fragmentManager, "BLOOD_SUGAR")
    }

    fun openBloodPressureDialog(fragmentManager: FragmentManager, date: String, closeListener: RecordOnClosePointAndDataListener) {
        if (isFragmentAlreadyAdded(fragmentManager, "BLOOD_PRESSURE")) return

        // Same direct pattern, under the tag "BLOOD_PRESSURE".
        val dialog = BloodPressureDialog.newInstance(date)
        dialog.setCloseListener(closeListener)
        dialog.showAllowingStateLoss(fragmentManager, "BLOOD_PRESSURE")
    }
}
