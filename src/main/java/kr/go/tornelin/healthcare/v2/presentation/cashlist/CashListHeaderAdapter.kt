/*
 * Drives the header row of a points history list: a ListAdapter renders each CashListHeader as a
 * balance, a policy note, a count summary, a type tab strip and a period filter. The view holder
 * turns user input into callbacks registered on the adapter. Tab changes become PointLogType
 * values, and choices from a bottom sheet of preset periods or from two date pickers become
 * PointDate values. The start and end dates live only as yyyy-MM-dd text in tvStart and tvEnd,
 * which the pickers read back and validate before overwriting. The tab callback must be set before
 * a holder is created, because the holder captures it at construction; the date callback is read
 * each time it fires.
 */
package kr.go.tornelin.healthcare.v2.presentation.cashlist

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.common.util.KotlinExtensions.gone
import kr.go.tornelin.healthcare.common.util.KotlinExtensions.visible
import kr.go.tornelin.healthcare.databinding.DialogBottomDateSheetBinding
import kr.go.tornelin.healthcare.databinding.ItemCashListHeaderBinding
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogType
import kr.go.tornelin.healthcare.v2.extension.convertCommaSeparatedString
import kr.go.tornelin.healthcare.v2.extension.showToast
import timber.log.Timber

class CashListHeaderAdapter(private val context: Context) :
    ListAdapter<CashListHeader, CashListHeaderAdapter.HeaderViewHolder>(DiffCallback) {

    companion object {
        /**
         * Items match whenever they share a runtime class, so a new header updates the row in
         * place rather than removing and inserting it. Contents then decide whether to rebind, by
         * equals.
         */
        private val DiffCallback = object : DiffUtil.ItemCallback<CashListHeader>() {
            override fun areItemsTheSame(oldItem: CashListHeader, newItem: CashListHeader): Boolean =
                oldItem.javaClass == newItem.javaClass

            override fun areContentsTheSame(oldItem: CashListHeader, newItem: CashListHeader): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Captured by each holder at creation, so replacing it afterwards does not reach holders
     * already created.
     */
    private var onTabSelectedListener: ((PointLogType) -> Unit)? = null
    /**
     * Read through the outer instance each time a date is chosen, so it can be set or replaced at
     * any time.
     */
    private var onDateSelectedListener: ((PointDate) -> Unit)? = null
    /**
     * Recreated on each tap of the period label; reading it before the first tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomDateDialog: BottomSheetDialog
    private lateinit var bottomDateBinding: DialogBottomDateSheetBinding
    /**
     * Holds only the binding most recently inflated; each holder keeps and uses its own.
     */
    private lateinit var binding: ItemCashListHeaderBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        binding = ItemCashListHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Passes the tab listener's value at this moment, which is null if
        // setOnTabSelectedListener has not been called yet.
        return HeaderViewHolder(binding, onTabSelectedListener)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        // Skips a position the current list no longer covers instead of throwing.
        val item = currentList.getOrNull(position) ?: return
        holder.bind(item)
    }

    fun setOnTabSelectedListener(listener: (PointLogType) -> Unit) {
        onTabSelectedListener = listener
    }

    fun setOnDateSelectedListener(listener: (PointDate) -> Unit) {
        onDateSelectedListener = listener
    }

    inner class HeaderViewHolder(
        private val binding: ItemCashListHeaderBinding,
        val onTabSelectedListener: ((PointLogType) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are attached once per holder here rather than in bind, so rebinding does not
         * stack them.
         */
        init {
            binding.tvDate.setOnClickListener {
                makeDateBottomSheetDialog(binding)
            }
            // Both ends start at today. The pickers later parse these strings at character
            // positions 0-4, 5-7 and 8-10, so the text must keep that shape.
            binding.tvStart.text = DateUtil.getToday()
            binding.tvEnd.text = DateUtil.getToday()

            binding.tvStart.setOnClickListener {
                // Dismissing both pickers first keeps at most one picker from this holder open.
                startDatePickerDialog?.dismiss()
                endDatePickerDialog?.dismiss()
                try {
                    // DatePickerDialog takes a zero-based month, hence the minus one on the parsed
                    // month. Text that cannot be parsed throws, is logged below, and no dialog is
                    // shown.
                    val dialog = DatePickerDialog(
                        context,
                        startDatePicker,
                        binding.tvStart.text.subSequence(0,4).toString().toInt(),
                        binding.tvStart.text.subSequence(5,7).toString().toInt() - 1,
                        binding.tvStart.text.subSequence(8,10).toString().toInt()
                    )
                    dialog.show()
                    startDatePickerDialog = dialog
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            binding.tvEnd.setOnClickListener {
                startDatePickerDialog?.dismiss()
                endDatePickerDialog?.dismiss()
                try {
                    val dialog = DatePickerDialog(
                        context,
                        endDatePicker,
                        binding.tvStart.text.subSequence(0,4).toString().toInt(),
                        binding.tvStart.text.subSequence(5,7).toString().toInt() - 1,
                        binding.tvStart.text.subSequence(8,10).toString().toInt()
                    )
                    dialog.show()
                    endDatePickerDialog = dialog
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        /**
         * These track the open pickers so the next tap can dismiss them.
         */
        var startDatePickerDialog : DatePickerDialog? = null
        var endDatePickerDialog : DatePickerDialog? = null

        // Dates are compared as yyyyMMdd integers
        private val startDatePicker =
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                val start = String.format(Locale.getDefault(),"%04d%02d%02d", year, month+1, day).toInt()
                Timber.v(" • start : $start")
                // The end bound is rebuilt from tvEnd with its one-based month as written,
                // matching start's month+1. For example, zero-based month 2 and day 5 become a
                // ...0305 suffix on both sides, so integer order equals calendar order.
                val end = String.format(Locale.getDefault(),"%04d%02d%02d",
                    binding.tvEnd.text.subSequence(0, 4).toString().toInt(),
                    binding.tvEnd.text.subSequence(5, 7).toString().toInt(),
                    binding.tvEnd.text.subSequence(8, 10).toString().toInt()
                ).toInt()
                Timber.v(" • end : $end")

                // A start after the end is rejected with a toast and tvStart stays unchanged; a
                // start equal to the end is accepted.
                if (start > end){
                    SHCPApplication.instance.showToast("종료일 보다 작은 날짜를 선택하세요")
                    return@OnDateSetListener
                }
                binding.tvStart.text = String.format(Locale.getDefault(),"%04d-%02d-%02d", year,month+1,day)
                // Reports a manual range using both texts after the update, so the callback sees
                // the new start.
                onDateSelectedListener?.invoke(PointDate(PointDate.DateType.MANUAL, binding.tvStart.text.toString(), binding.tvEnd.text.toString()))
            }

        private val endDatePicker =
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                val today = DateUtil.getToday().replace("-","").toInt()
                Timber.v(" • today : $today")

                val end = String.format(Locale.getDefault(),"%04d%02d%02d", year, month+1, day).toInt()
                Timber.v(" • end : $end")

                // End checks run in order: first not after today, then not before the start.
                // Either failure shows a toast and leaves tvEnd unchanged.
                if (end > today){
                    SHCPApplication.instance.showToast("오늘 보다 작은 날짜를 선택하세요")
                    return@OnDateSetListener
                }

                val start = String.format(Locale.getDefault(), "%04d%02d%02d",
                    binding.tvStart.text.subSequence(0, 4).toString().toInt(),
                    binding.tvStart.text.subSequence(5, 7).toString().toInt(),
                    binding.tvStart.text.subSequence(8, 10).toString().toInt()
                ).toInt()
                Timber.v(" • start : $start")

                if (start > end){
                    SHCPApplication.instance.showToast("시작일 보다 큰 날짜를 선택하세요")
                    return@OnDateSetListener
                }
                binding.tvEnd.text = String.format(Locale.getDefault(),"%04d-%02d-%02d", year,month+1,day)
                onDateSelectedListener?.invoke(PointDate(PointDate.DateType.MANUAL, binding.tvStart.text.toString(), binding.tvEnd.text.toString()))

            }


        private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Tab position maps to PointLogType by declaration order, so the tabs must be
                    // laid out in enum order; a position beyond the enum is ignored.
                    val selectedTab = PointLogType.entries.getOrNull(it.position) ?: return
                    onTabSelectedListener?.invoke(selectedTab)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        }

        fun bind(item: CashListHeader) {
            binding.tvUserCash.text = item.currentPoint.convertCommaSeparatedString()
            binding.tvPointPolicy.text = item.pointPolicy
            // The policy block is hidden when the policy text is empty or whitespace only.
            binding.clCashBottom.visibility = if (item.pointPolicy.isNotBlank()) View.VISIBLE else View.GONE
            binding.svEmpty.visibility = if (item.isCashListEmpty) View.VISIBLE else View.GONE
            // Zero points shows only the count, and a positive total adds an explicit plus. A
            // negative total already carries its minus sign, e.g. totalCount 3 with totalPoint -50
            // gives 총 3건(-50P).
            if (item.totalPoint == 0) {
                binding.tvCount.text = "총 ${item.totalCount}건"
            } else if (item.totalPoint > 0) {
                binding.tvCount.text = "총 ${item.totalCount}건(+${item.totalPoint}P)"
            } else {
                binding.tvCount.text = "총 ${item.totalCount}건(${item.totalPoint}P)"
            }

            // Tab state is reapplied on every bind because the selected type can differ between
            // items.
            bindTab(binding, item)
        }

        private fun bindTab(binding: ItemCashListHeaderBinding, item: CashListHeader) {

            // Detaching first keeps the programmatic selection below from firing
            // onTabSelectedListener back into the caller. The listener is reattached only once the
            // tab matches item.pointLogType.
            binding.tlTab.clearOnTabSelectedListeners()

            val index = item.pointLogType.ordinal
            // Selects only on a mismatch, so an already matching tab is left untouched.
            if (binding.tlTab.selectedTabPosition != item.pointLogType.ordinal) {
                binding.tlTab.selectTab(binding.tlTab.getTabAt(index))
            }
            binding.tlTab.addOnTabSelectedListener(tabSelectedListener)
        }
    }

    /**
     * Builds a fresh bottom sheet on each call, with its state set to expanded before it is shown.
     * Its options rewrite the holder's period label and report the matching PointDate. The binding
     * parameter belongs to the tapped holder, not to the adapter field of the same name.
     */
    private fun makeDateBottomSheetDialog(binding: ItemCashListHeaderBinding) {
        bottomDateDialog = BottomSheetDialog(context).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        bottomDateBinding = DialogBottomDateSheetBinding.inflate(LayoutInflater.from(context), null, false)
        bottomDateDialog.setContentView(bottomDateBinding.root)
        bottomDateDialog.show()

        // The option whose label equals the current tvDate text is greyed and disabled, so
        // choosing the active period again does nothing. A label that matches none leaves every
        // option enabled.
        val date = binding.tvDate.text.toString()

        when(date){
            SHCPApplication.instance.getString(R.string.month_one) -> {
                bottomDateBinding.tv1Month.setBackgroundResource(R.drawable.shape_rect8_19555555)
                bottomDateBinding.tv1Month.isEnabled = false
            }
            SHCPApplication.instance.getString(R.string.month_three) -> {
                bottomDateBinding.tv3Month.setBackgroundResource(R.drawable.shape_rect8_19555555)
                bottomDateBinding.tv3Month.isEnabled = false
            }
            SHCPApplication.instance.getString(R.string.month_six) -> {
                bottomDateBinding.tv6Month.setBackgroundResource(R.drawable.shape_rect8_19555555)
                bottomDateBinding.tv6Month.isEnabled = false
            }
            SHCPApplication.instance.getString(R.string.year_one) -> {
                bottomDateBinding.tv12Month.setBackgroundResource(R.drawable.shape_rect8_19555555)
                bottomDateBinding.tv12Month.isEnabled = false
            }
            SHCPApplication.instance.getString(R.string.manual_input) -> {
                bottomDateBinding.tvManual.setBackgroundResource(R.drawable.shape_rect8_19555555)
                bottomDateBinding.tvManual.isEnabled = false
            }
        }

        bottomDateBinding.tv1Month.setOnClickListener {
            // Ignores the click while this option is the current period.
            if (!bottomDateBinding.tv1Month.isEnabled)
                return@setOnClickListener

            binding.tvDate.text = SHCPApplication.instance.getString(R.string.month_one)
            // Preset periods hide the manual range row and send only the type, without start or
            // end text.
            binding.clManual.gone()
            onDateSelectedListener?.invoke(PointDate(PointDate.DateType.MONTH_1))
            bottomDateDialog.dismiss()
        }

        bottomDateBinding.tv3Month.setOnClickListener {
            if (!bottomDateBinding.tv3Month.isEnabled)
                return@setOnClickListener

            binding.tvDate.text = SHCPApplication.instance.getString(R.string.month_three)
            binding.clManual.gone()
            onDateSelectedListener?.invoke(PointDate(PointDate.DateType.MONTH_3))
            bottomDateDialog.dismiss()
        }

        bottomDateBinding.tv6Month.setOnClickListener {
            if (!bottomDateBinding.tv6Month.isEnabled)
                return@setOnClickListener

            binding.tvDate.text = SHCPApplication.instance.getString(R.string.month_six)
            binding.clManual.gone()
            onDateSelectedListener?.invoke(PointDate(PointDate.DateType.MONTH_6))
            bottomDateDialog.dismiss()
        }

        bottomDateBinding.tv12Month.setOnClickListener {
            if (!bottomDateBinding.tv12Month.isEnabled)
                return@setOnClickListener

            binding.tvDate.text = SHCPApplication.instance.getString(R.string.year_one)
            binding.clManual.gone()
            onDateSelectedListener?.invoke(PointDate(PointDate.DateType.MONTH_12))
            bottomDateDialog.dismiss()
        }

        bottomDateBinding.tvManual.setOnClickListener {
            if (!bottomDateBinding.tvManual.isEnabled)
                return@setOnClickListener

            binding.tvDate.text = SHCPApplication.instance.getString(R.string.manual_input)
            // Manual input shows the range row and reports the dates currently in tvStart and
            // tvEnd, which are today's date until a picker changes them.
            binding.clManual.visible()
            onDateSelectedListener?.invoke(PointDate(PointDate.DateType.MANUAL, binding.tvStart.text.toString(), binding.tvEnd.text.toString()))
            bottomDateDialog.dismiss()
        }
    }
}
