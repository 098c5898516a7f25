/*
 * Lets the user create or edit one Smoking alarm and passes it to the activity-scoped
 * SmokingViewModel. The alarm comes from the arguments written by newInstance, or from
 * Smoking.create() when there are none. The time picker and both child dialogs mutate that single
 * object in place. Confirming validates it with checkSmoking before saving, deleting skips
 * validation, and both then dismiss the sheet.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels

import kr.go.tornelin.healthcare.common.util.KotlinExtensions
import kr.go.tornelin.healthcare.databinding.FragmentSmorkingBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.db.model.Smoking
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import kr.go.tornelin.healthcare.v2.util.getParcelableCompat

import timber.log.Timber

class SmokingBottomSheet : BindBottomSheetDialogFragment<FragmentSmorkingBottomsheetBinding>() {

    interface Listener {
        fun click(smoking: Smoking)
    }

    private var _listener: Listener? = null

    /**
     * Resolved on first access in initViews; every later edit writes into this instance, which is
     * what saveSmoking or deleteSmoking receives.
     */
    private val _smoking: Smoking by lazy {
        arguments?.getParcelableCompat(EXTRA_SMOKING, Smoking::class.java)
            ?: Smoking.create()
    }

    private val _viewModel: SmokingViewModel by activityViewModels()

    fun setListener(listener: Listener) {
        _listener = listener
    }

    companion object {
        const val TAG = "SmokingBottomSheet"
        private const val EXTRA_SMOKING = "EXTRA_SMOKING"

        fun newInstance(smoking: Smoking): SmokingBottomSheet {
            val sheet = SmokingBottomSheet()
            sheet.arguments = Bundle().apply {
                putParcelable(EXTRA_SMOKING, smoking)
            }
            return sheet
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSmorkingBottomsheetBinding {
        return FragmentSmorkingBottomsheetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        Timber.v("initViews : $_smoking")
        // A positive id is treated as an existing alarm, so only then is delete shown and the
        // confirm label changed; otherwise the layout defaults stay.
        if (_smoking.id > 0) {
            binding.tvDelete.visibility = View.VISIBLE
            binding.tvOk.text = "알람수정"
        }

        binding.tvRepeat.setOnClickListener {
            showDialogRepeat()
        }
        binding.tvRepeatValue.setOnClickListener {
            showDialogRepeat()
        }
        binding.tvAction.setOnClickListener {
            showDialogAction()
        }
        binding.tvActionValue.setOnClickListener {
            showDialogAction()
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvDelete.setOnClickListener {
            _viewModel.deleteSmoking(_smoking)
            dismissAllowingStateLoss()
        }
        binding.tvOk.setOnClickListener {
            // Invalid input keeps the sheet open; checkSmoking has already shown a toast naming
            // what is missing.
            if (checkSmoking().not()) {
                return@setOnClickListener
            }
            _viewModel.saveSmoking(_smoking)
            dismissAllowingStateLoss()
        }

        binding.picker.apply {
            hour = _smoking.hour
            minute = _smoking.minute
            // Writes each change straight into _smoking, so the chosen time is saved even when
            // nothing else is edited.
            setOnTimeChangedListener { _, hourOfDay, min ->
                CommonUtil.performHapticFeedback()
                _smoking.hour = hourOfDay
                _smoking.minute = min
                Timber.v(" • onTime - hour : $hourOfDay, minute : $min")
            }
        }
        // Fills the labels from the loaded alarm; showDialogAction later reads the action back
        // from tvActionValue's text.
        changeUiRepeatValue(_smoking.repeat)
        changeUiActionValue(SmokingAction.from(_smoking.action).desc)
    }

    private fun checkSmoking(): Boolean {
        // Fails when no weekday is set, e.g. seven false entries, and after that when the action
        // is still ACTION_NONE.
        if (_smoking.repeat.count { it } == 0) {
            KotlinExtensions.toToast("요일 반복을 선택하세요", requireContext())
            return false
        }
        if (_smoking.action == SmokingAction.ACTION_NONE.id) {
            KotlinExtensions.toToast("행동 추천을 선택하세요", requireContext())
            return false
        }
        return true
    }

    private fun showDialogAction() {
        // The tag lookup blocks a second copy of the dialog when the label or its value is tapped
        // while one is showing.
        if (childFragmentManager.findFragmentByTag(SmokingActionDialog.TAG) != null) {
            return
        }
        SmokingActionDialog.newInstance(
            action = SmokingAction.from(binding.tvActionValue.text.toString()),
        ).apply {
            setListener(object : SmokingActionDialog.Listener {
                override fun click(action: SmokingAction) {
                    Timber.v("clicked : $action")
                    _smoking.action = action.id
                    changeUiActionValue(action.desc)
                }
            })
            showAllowingStateLoss(
                this@SmokingBottomSheet.childFragmentManager,
                SmokingActionDialog.TAG,
            )
        }
    }

    private fun showDialogRepeat() {
        if (childFragmentManager.findFragmentByTag(SmokingRepeatDialog.TAG) != null) {
            return
        }
        SmokingRepeatDialog.newInstance(
            list = _smoking.repeat,
        ).apply {
            setListener(object : SmokingRepeatDialog.Listener {
                override fun click(list: List<Boolean>) {
                    // Clears and refills the existing list instead of replacing it, so _smoking
                    // keeps the same list object.
                    _smoking.repeat.clear()
                    _smoking.repeat.addAll(list)
                    changeUiRepeatValue(list)
                }
            })
            showAllowingStateLoss(
                this@SmokingBottomSheet.childFragmentManager,
                SmokingRepeatDialog.TAG,
            )
        }
    }

    /**
     * Expects seven flags, Monday at index 0 through Sunday at index 6, matching the days list
     * below. The all-seven check runs first, and the count guards keep the weekend and weekday
     * texts for exact matches only.
     */
    private fun changeUiRepeatValue(list: List<Boolean>) {
        Timber.v("changeUiRepeatValue : $list")
        // 전체
        if (list.count { it } == 7) {
            binding.tvRepeatValue.text = "모든 요일 반복"
            return
        }
        // 주말
        if (list[5] && list[6] && list.count { it } == 2) {
            binding.tvRepeatValue.text = "주말"
            return
        }
        // 주중
        if (list[0] && list[1] && list[2] && list[3] && list[4] && list.count { it } == 5) {
            binding.tvRepeatValue.text = "주중"
            return
        }

        val days = listOf("월", "화", "수", "목", "금", "토", "일")
        // Otherwise lists the selected days in order, e.g.
        // [true,false,true,false,false,false,false] becomes "월,수", and no selection falls back to
        // "없음".
        val selectedDays = list.mapIndexedNotNull { index, selected ->
            if (selected) days[index]
            else null
        }
        binding.tvRepeatValue.text = if (selectedDays.isEmpty()) {
            "없음"
        } else {
            selectedDays.joinToString(",")
        }
    }

    private fun changeUiActionValue(action: String) {
        binding.tvActionValue.text = action
    }
}
