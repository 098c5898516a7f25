/*
 * Shows the diet records for one date in four meal slots, and lets the user open a food search per
 * slot, change the date through a calendar and claim reward points. On first creation it seeds the
 * view model's selected date from the fragment argument. After that it only renders the view
 * model's flows and forwards clicks back to it. A successful result from the search screen reloads
 * the diets for the selected date. A successful point grant swaps this dialog for a reward dialog.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.LocalDate
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.widget.calendar.data.Day
import kr.go.tornelin.healthcare.databinding.DialogDietBinding
import kr.go.tornelin.healthcare.v2.domain.model.record.diet.DietCategory
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDiet
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.extension.convertCommaSeparatedString
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.CalendarDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.DietSearchActivity
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.DietItem
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.toDietItem
import kr.go.tornelin.healthcare.v2.util.dialog.BaseRecordDialog
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog

class DietDialog : BaseRecordDialog<DialogDietBinding>() {

    companion object {
        private const val ARGUMENT_DATE = "ARGUMENT_DATE"
        private const val TAG = "DietDialog"

        /**
         * The date travels as a string and is later parsed by Joda in getDay, so it is expected in
         * ISO form, the same yyyy-MM-dd shape the calendar picker writes.
         */
        fun newInstance(date: String): DietDialog = DietDialog().apply {
            arguments = Bundle().apply {
                putString(ARGUMENT_DATE, date)
            }
        }
    }

    /**
     * Registered as a field initializer so registration happens before the fragment starts, as the
     * Activity Result API requires. Only RESULT_OK triggers a reload; a cancelled search leaves
     * the shown diets untouched.
     */
    private val searchActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.getDiet(viewModel.selectedDate)
        }
    }

    internal val viewModel by viewModels<DietDialogViewModel>()

    override fun setBinding(layoutInflater: LayoutInflater): DialogDietBinding = DialogDietBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeding is skipped when the base class reports the view model survived, so a recreated
        // view keeps a date picked in the calendar instead of reverting to the argument.
        if (!isViewModelKept(savedInstanceState)) initDate()
        initView()
        collectState()
        collectEffect()
    }

    private fun initDate() {
        // A missing argument falls back to today, and LocalDate.toString produces the same ISO
        // text the rest of the dialog parses.
        viewModel.updateSelectedDate(arguments?.getString(ARGUMENT_DATE) ?: LocalDate.now().toString())
    }

    override fun getIsPointReceived(): Boolean = viewModel.isPointReceived

    override fun getIsDataChanged(): Boolean = viewModel.isDataChanged

    // region collect
    private fun collectState() {
        // Each emission redraws all four slots, with the model's other list feeding the snack
        // views. runCatching swallows any exception thrown while rendering, so the collector stays
        // alive for later emissions.
        viewModel.diets.flowWithLifecycle(viewLifeCycle).onEach { model ->
            runCatching {
                updateFoodView(
                    hintTextView = binding.tvBreakfastHint,
                    groupFoods = binding.gBreakfast,
                    kcalTextView = binding.tvBreakfastKcalValue,
                    dietTextView = binding.tvBreakfast,
                    foods = model.breakfast
                )
                updateFoodView(
                    hintTextView = binding.tvLunchHint,
                    groupFoods = binding.gLunch,
                    kcalTextView = binding.tvLunchKcalValue,
                    dietTextView = binding.tvLunch,
                    foods = model.lunch
                )
                updateFoodView(
                    hintTextView = binding.tvDinnerHint,
                    groupFoods = binding.gDinner,
                    kcalTextView = binding.tvDinnerKcalValue,
                    dietTextView = binding.tvDinner,
                    foods = model.dinner
                )
                updateFoodView(
                    hintTextView = binding.tvSnackHint,
                    groupFoods = binding.gSnack,
                    kcalTextView = binding.tvSnackKcalValue,
                    dietTextView = binding.tvSnack,
                    foods = model.other
                )
            }
        }.launchIn(viewLifeCycleScope)

        viewModel.point.flowWithLifecycle(viewLifeCycle).onEach { point ->
            binding.tvPointButton.text = getString(R.string.record_diet_point_text, point)
        }.launchIn(viewLifeCycleScope)

        viewModel.dietGrantConditionFulfilled.flowWithLifecycle(viewLifeCycle).onEach { dietGrantConditionFulfilled ->
            binding.tvPointButton.isEnabled = dietGrantConditionFulfilled
        }.launchIn(viewLifeCycleScope)

        viewModel.dietPolicy.flowWithLifecycle(viewLifeCycle).onEach { dietPolicy ->
            binding.tvDietDescription.text = dietPolicy
        }.launchIn(viewLifeCycleScope)

        viewModel.descriptionVisible.flowWithLifecycle(viewLifeCycle).onEach { descriptionVisible ->
            binding.tvDietDescription.visibility = if (descriptionVisible) View.VISIBLE else View.GONE
        }.launchIn(viewLifeCycleScope)

        viewModel.buttonVisible.flowWithLifecycle(viewLifeCycle).onEach { buttonVisible ->
            binding.tvPointButton.visibility = if (buttonVisible) View.VISIBLE else View.GONE
        }.launchIn(viewLifeCycleScope)
    }

    private fun collectEffect() {
        // Only the two effects below are handled and any other effect is ignored. The Error
        // branch's callback reloads the diets for the current date.
        viewModel.effect.flowWithLifecycle(viewLifeCycle).onEach { effect ->
            when (effect) {
                is RecordDietEffect.SuccessPutPoint -> {
                    showPointDialog(effect.type, effect.point)
                }

                is RecordDietEffect.Error -> {
                    showErrorDialog(effect.errorCode) {
                        viewModel.getDiet(viewModel.selectedDate)
                    }
                }
                else -> {}
            }
        }.launchIn(viewLifeCycleScope)
    }
    // endregion

    // region initView
    private fun showPointDialog(type: DietPointType, point: Int) {
        // The reward dialog goes on the parent manager because this dialog dismisses itself right
        // after, and a child of it would be removed along with it. The allowing-state-loss calls
        // let this run even after the host's state was saved.
        val rewardDialog = RewardPointDialog()
        rewardDialog.setMessageId(type.messageId)
        rewardDialog.setPoint(point)
        rewardDialog.setOkListener(R.string.ok)
        rewardDialog.showAllowingStateLoss(parentFragmentManager, TAG)
        dismissAllowingStateLoss()
    }

    private fun initView() {
       initClickListener()
       // The label is the source getDay parses, so the calendar callback updates both the label
       // and the view model together.
       binding.tvDietDateDetail.text = viewModel.selectedDate
    }

    private fun initClickListener() {
        binding.apply {
            // Each slot passes the current snapshot of diets.value, so the search screen opens
            // with that meal's already-saved items marked SAVED.
            clBreakfast.setOnClickListener { moveDietSearch(viewModel.diets.value.breakfast, DietCategory.BREAKFAST) }
            clLunch.setOnClickListener { moveDietSearch(viewModel.diets.value.lunch, DietCategory.LUNCH) }
            clDinner.setOnClickListener { moveDietSearch(viewModel.diets.value.dinner, DietCategory.DINNER) }
            clSnack.setOnClickListener { moveDietSearch(viewModel.diets.value.other, DietCategory.OTHER) }
            tvDietDateDetail.setOnClickListener {
                // This tag check keeps rapid taps from stacking a second calendar on top of the
                // first.
                if (childFragmentManager.findFragmentByTag(TAG) != null) return@setOnClickListener
                CalendarDialog().apply {
                    setInitDate(this@DietDialog.getDay())
                    setPositiveListener { year, month, day ->
                        val date = String.format("%d-%02d-%02d", year, month, day)
                        binding.tvDietDateDetail.text = date
                        viewModel.updateSelectedDate(date)
                    }
                    setNegativeListener { }
                }.also {
                    val dialog = it.dialog
                    if (dialog != null) {
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                    }
                }.show(childFragmentManager, TAG)
            }

            tvPointButton.setOnClickListener {
                viewModel.putUserPoint()
            }

            ivDialogClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun moveDietSearch(dietContents: List<UserDiet.Diet>, foodCategory: DietCategory) {
        // Returns silently if the fragment is detached, because building the intent needs a
        // context.
        val context = context ?: return

        val dietItem = dietContents.toDietItem(DietItem.Type.SAVED)
        searchActivityResultLauncher.launch(DietSearchActivity.newIntent(context, foodCategory.key, viewModel.selectedDate, dietItem))
    }

    private fun updateFoodView(
        hintTextView: TextView,
        groupFoods: Group,
        kcalTextView: TextView,
        dietTextView: TextView,
        foods: List<UserDiet.Diet>,
    ) {
        // An empty list shows the hint and hides the food group, while the kcal text still becomes
        // the formatted sum of zero.
        hintTextView.isVisible = foods.isEmpty()
        groupFoods.isVisible = foods.isNotEmpty()
        // The total sums kcal over every item, so foods of 120 and 350 kcal give 470 before
        // formatting.
        kcalTextView.text = foods.sumOf { it.kcal }.convertCommaSeparatedString()
        // Food names are joined with single spaces, so items named Rice and Soup render as "Rice
        // Soup".
        dietTextView.text = foods.joinToString(separator = " ") { it.name }
    }

    private fun getDay(): Day {
        return try {
            // Parsing the label rather than the view model means a blank or malformed label falls
            // back to today, so the calendar can still open. Joda's monthOfYear is 1-based,
            // matching the picker's month.
            val date = LocalDate.parse(binding.tvDietDateDetail.text.toString())
            Day(date.year, date.monthOfYear, date.dayOfMonth)
        } catch (e: Exception) {
            val date = LocalDate.now()
            Day(date.year, date.monthOfYear, date.dayOfMonth)
        }
    }
    // endregion
}
