/*
 * Shows a dialog for editing an alarm schedule: seven toggleable day labels, a time picker, and
 * OK/cancel buttons. The incoming TodayConfigurationVo fills the day flags and the time, and the
 * day labels and picker then change local state only. On OK, that state is copied into a fresh
 * TodayConfigurationVo. It is then checked for an empty day selection and for a duplicate, and
 * written through SQLiteDBHelperDao as an update or an insert depending on type and seq. The
 * button setters must be called before the dialog is first shown, because onCreate reads their
 * text and listeners only once.
 */
package kr.go.tornelin.healthcare.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.helper.SQLiteDBHelperDao
import kr.go.tornelin.healthcare.helper.TodayConfigurationVo

/**
 * mView is only used as the anchor for the Snackbar messages, so it must be attached to a window
 * while the dialog is showing; mTodayConfigurationVo is read but never written, and a new object
 * is built for saving.
 */
class CommonAlarmDialog (
    private val mContext: Context,
    private val mTodayConfigurationVo: TodayConfigurationVo,
    private val mView: View) : Dialog(mContext){
    /**
     * The seven day labels run in the order mon, tus, wen, tur, fri, sat, sun; the index here
     * matches the same index in mDateStatusN.
     */
    private lateinit var mDateText1 : TextView
    private lateinit var mDateText2 : TextView
    private lateinit var mDateText3 : TextView
    private lateinit var mDateText4 : TextView
    private lateinit var mDateText5 : TextView
    private lateinit var mDateText6 : TextView
    private lateinit var mDateText7 : TextView

    /**
     * Each flag is 0 (day off) or 1 (day on); it is the single value both the label styling and
     * the saved TodayConfigurationVo are taken from, so the two cannot drift apart.
     */
    private var mDateStatus1 = 0
    private var mDateStatus2 = 0
    private var mDateStatus3 = 0
    private var mDateStatus4 = 0
    private var mDateStatus5 = 0
    private var mDateStatus6 = 0
    private var mDateStatus7 = 0

    private lateinit var mTimePicker : TimePicker
    /**
     * These start at the stored hour and minute, so pressing OK without touching the picker saves
     * the original time unchanged.
     */
    private var mSelectHour = 0
    private var mSelectTime = 0

    /**
     * These stay null until setPositiveButton or setNegativeButton is called; null text on the
     * cancel side hides that button in onCreate.
     */
    private var mPositiveText: String? = null
    private var mNegativeText: String? = null
    private var mPositiveListener: DialogInterface.OnClickListener? = null
    private var mNegativeListener: DialogInterface.OnClickListener? = null
    /**
     * Lazy, so the DAO is created on first use rather than with the dialog.
     */
    private val mSQLiteDBHelperDao by lazy{SQLiteDBHelperDao(mContext)}

    /**
     * Runs once, the first time the dialog is shown, so button text and listeners set after that
     * point are ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.common_alarm_dialog)

        val width = mContext.resources.displayMetrics.widthPixels
        // Width is the screen width in pixels minus 100, for example 1080 becomes 980, leaving a
        // margin around the dialog; height wraps the content.
        window!!.setLayout(width - 100, WindowManager.LayoutParams.WRAP_CONTENT)

        mDateText1 = findViewById(R.id.date_text1)
        mDateText2 = findViewById(R.id.date_text2)
        mDateText3 = findViewById(R.id.date_text3)
        mDateText4 = findViewById(R.id.date_text4)
        mDateText5 = findViewById(R.id.date_text5)
        mDateText6 = findViewById(R.id.date_text6)
        mDateText7 = findViewById(R.id.date_text7)

        mTimePicker = findViewById(R.id.time_picker)
        // Shows the picker in 12-hour AM/PM form, but hour still reads and writes 0 to 23, so the
        // stored hour stays in 24-hour form.
        mTimePicker.setIs24HourView(false)
        mSelectHour = mTodayConfigurationVo.hour
        mSelectTime = mTodayConfigurationVo.time

        // A stored 0 means the day is off and gets the plain style; any other value is treated as
        // on and normalised to 1, so a stored 2 would be saved back as 1.
        if (mTodayConfigurationVo.mon == 0){
            mDateStatus1 = 0
            mDateText1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
            // Passing null as the typeface drops any earlier bold face; the bold branch keeps the
            // current face and adds bold to it.
            mDateText1.setTypeface(null, Typeface.NORMAL)
            mDateText1.setBackgroundColor(Color.TRANSPARENT)
        }else{
            mDateStatus1 = 1
            mDateText1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
            mDateText1.setTypeface(mDateText1.typeface, Typeface.BOLD)
            mDateText1.setBackgroundResource(R.drawable.m_circle_four)
        }
        if (mTodayConfigurationVo.tus == 0){
            mDateStatus2 = 0
            mDateText2.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
            mDateText2.setTypeface(null, Typeface.NORMAL)
            mDateText2.setBackgroundColor(Color.TRANSPARENT)
        }else{
            mDateStatus2 = 1
            mDateText2.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
            mDateText2.setTypeface(mDateText2.typeface, Typeface.BOLD)
            mDateText2.setBackgroundResource(R.drawable.m_circle_four)
        }
        if (mTodayConfigurationVo.wen == 0){
            mDateStatus3 = 0
            mDateText3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
            mDateText3.setTypeface(null, Typeface.NORMAL)
            mDateText3.setBackgroundColor(Color.TRANSPARENT)
        }else{
            mDateStatus3 = 1
            mDateText3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
            mDateText3.setTypeface(mDateText3.typeface, Typeface.BOLD)
            mDateText3.setBackgroundResource(R.drawable.m_circle_four)
        }
        if (mTodayConfigurationVo.tur == 0){
            mDateStatus4 = 0
            mDateText4.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
            mDateText4.setTypeface(null, Typeface.NORMAL)
            mDateText4.setBackgroundColor(Color.TRANSPARENT)
        }else{
            mDateStatus4 = 1
            mDateText4.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
            mDateText4.setTypeface(mDateText4.typeface, Typeface.BOLD)
            mDateText4.setBackgroundResource(R.drawable.m_circle_four)
        }
        if (mTodayConfigurationVo.fri == 0){
            mDateStatus5 = 0
            mDateText5.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
            mDateText5.setTypeface(null, Typeface.NORMAL)
            mDateText5.setBackgroundColor(Color.TRANSPARENT)
        }else{
            mDateStatus5 = 1
            mDateText5.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
            mDateText5.setTypeface(mDateText5.typeface, Typeface.BOLD)
            mDateText5.setBackgroundResource(R.drawable.m_circle_four)
        }
        if (mTodayConfigurationVo.sat == 0){
            mDateStatus6 = 0
            mDateText6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
            mDateText6.setTypeface(null, Typeface.NORMAL)
            mDateText6.setBackgroundColor(Color.TRANSPARENT)
        }else{
            mDateStatus6 = 1
            mDateText6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
            mDateText6.setTypeface(mDateText6.typeface, Typeface.BOLD)
            mDateText6.setBackgroundResource(R.drawable.m_circle_four)
        }
        if (mTodayConfigurationVo.sun == 0){
            mDateStatus7 = 0
            mDateText7.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
            mDateText7.setTypeface(null, Typeface.NORMAL)
            mDateText7.setBackgroundColor(Color.TRANSPARENT)
        }else{
            mDateStatus7 = 1
            mDateText7.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
            mDateText7.setTypeface(mDateText7.typeface, Typeface.BOLD)
            mDateText7.setBackgroundResource(R.drawable.m_circle_four)
        }

        // Each tap flips the flag between 0 and 1 and restyles the label to match; nothing is
        // written to the database until OK is pressed.
        mDateText1.setOnClickListener {
            if (mDateStatus1 == 0){
                mDateStatus1 = 1
                mDateText1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
                mDateText1.setTypeface(mDateText1.typeface, Typeface.BOLD)
                mDateText1.setBackgroundResource(R.drawable.m_circle_four)
            }else{
                mDateStatus1 = 0
                mDateText1.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                mDateText1.setTypeface(null, Typeface.NORMAL)
                mDateText1.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        mDateText2.setOnClickListener {
            if (mDateStatus2 == 0){
                mDateStatus2 = 1
                mDateText2.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
                mDateText2.setTypeface(mDateText2.typeface, Typeface.BOLD)
                mDateText2.setBackgroundResource(R.drawable.m_circle_four)
            }else{
                mDateStatus2 = 0
                mDateText2.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                mDateText2.setTypeface(null, Typeface.NORMAL)
                mDateText2.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        mDateText3.setOnClickListener {
            if (mDateStatus3 == 0){
                mDateStatus3 = 1
                mDateText3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
                mDateText3.setTypeface(mDateText3.typeface, Typeface.BOLD)
                mDateText3.setBackgroundResource(R.drawable.m_circle_four)
            }else{
                mDateStatus3 = 0
                mDateText3.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                mDateText3.setTypeface(null, Typeface.NORMAL)
                mDateText3.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        mDateText4.setOnClickListener {
            if (mDateStatus4 == 0){
                mDateStatus4 = 1
                mDateText4.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
                mDateText4.setTypeface(mDateText4.typeface, Typeface.BOLD)
                mDateText4.setBackgroundResource(R.drawable.m_circle_four)
            }else{
                mDateStatus4 = 0
                mDateText4.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                mDateText4.setTypeface(null, Typeface.NORMAL)
                mDateText4.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        mDateText5.setOnClickListener {
            if (mDateStatus5 == 0){
                mDateStatus5 = 1
                mDateText5.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
                mDateText5.setTypeface(mDateText5.typeface, Typeface.BOLD)
                mDateText5.setBackgroundResource(R.drawable.m_circle_four)
            }else{
                mDateStatus5 = 0
                mDateText5.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                mDateText5.setTypeface(null, Typeface.NORMAL)
                mDateText5.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        mDateText6.setOnClickListener {
            if (mDateStatus6 == 0){
                mDateStatus6 = 1
                mDateText6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
                mDateText6.setTypeface(mDateText6.typeface, Typeface.BOLD)
                mDateText6.setBackgroundResource(R.drawable.m_circle_four)
            }else{
                mDateStatus6 = 0
                mDateText6.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                mDateText6.setTypeface(null, Typeface.NORMAL)
                mDateText6.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        mDateText7.setOnClickListener {
            if (mDateStatus7 == 0){
                mDateStatus7 = 1
                mDateText7.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1))
                mDateText7.setTypeface(mDateText7.typeface, Typeface.BOLD)
                mDateText7.setBackgroundResource(R.drawable.m_circle_four)
            }else{
                mDateStatus7 = 0
                mDateText7.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2))
                mDateText7.setTypeface(null, Typeface.NORMAL)
                mDateText7.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        // These are set before the listener is attached, so this initial set does not go through
        // the listener; mSelectHour and mSelectTime were already filled above.
        mTimePicker.hour = mTodayConfigurationVo.hour
        mTimePicker.minute = mTodayConfigurationVo.time
        // Keeps the last picked values in fields because the OK handler reads them rather than
        // querying the picker.
        mTimePicker.setOnTimeChangedListener { timePicker, _, _ ->
            mSelectHour = timePicker.hour
            mSelectTime = timePicker.minute
        }

        val okText: TextView = findViewById(R.id.ok_text)
        // Without a positive listener the OK label keeps the text from the layout.
        if (mPositiveListener != null) {
            okText.text = mPositiveText;
        }
        // Checks run in a fixed order: at least one day must be on, then the new values must not
        // clash with a stored configuration, and only then is anything saved and the dialog
        // dismissed.
        okText.setOnClickListener {
            // A new object is filled in from scratch, so any field not copied here keeps the
            // TodayConfigurationVo default rather than the value from mTodayConfigurationVo.
            val todayConfigurationVo = TodayConfigurationVo()
            todayConfigurationVo.hour = mSelectHour
            todayConfigurationVo.time = mSelectTime

            todayConfigurationVo.mon = mDateStatus1
            todayConfigurationVo.tus = mDateStatus2
            todayConfigurationVo.wen = mDateStatus3
            todayConfigurationVo.tur = mDateStatus4
            todayConfigurationVo.fri = mDateStatus5
            todayConfigurationVo.sat = mDateStatus6
            todayConfigurationVo.sun = mDateStatus7
            // status and type come from the original unchanged; type decides below which row is
            // written and whether a row can be added.
            todayConfigurationVo.status = mTodayConfigurationVo.status
            todayConfigurationVo.type = mTodayConfigurationVo.type
            // All seven flags at 0 means no day is chosen, so a message is shown and the dialog
            // stays open with nothing saved.
            if (mDateStatus1 == 0 && mDateStatus2 == 0 && mDateStatus3 == 0 && mDateStatus4 == 0 && mDateStatus5 == 0 && mDateStatus6 == 0 && mDateStatus7 == 0){
                val snackBar = Snackbar.make(
                    mView, mContext.getString(R.string.today_alram_sub33), Snackbar.LENGTH_SHORT)
                snackBar.show()
            }else {
                // A true result blocks saving and shows a message instead; the dialog stays open
                // so the user can change the time or days.
                val tdStatus = mSQLiteDBHelperDao.getTodaySelectConfigurations(todayConfigurationVo)
                if (tdStatus) {
                    val snackBar = Snackbar.make(
                        mView, mContext.getString(R.string.today_alram_sub27), Snackbar.LENGTH_SHORT
                    )
                    snackBar.show()
                } else {
                    // Saving runs only when a positive listener was set; otherwise the checks
                    // above still run but the dialog neither saves nor closes.
                    if (mPositiveListener != null) {
                        // Types other than 2 and 3 update a single fixed row; types 2 and 3 may hold several rows
                        if (todayConfigurationVo.type != 2 && todayConfigurationVo.type != 3) {
                            // Each single-row type is mapped to its fixed row seq: type 1 to 1,
                            // type 4 to 5, type 5 to 6; any other type keeps the seq the new
                            // object was created with.
                            if (todayConfigurationVo.type == 1)
                                todayConfigurationVo.seq = 1
                            if (todayConfigurationVo.type == 4)
                                todayConfigurationVo.seq = 5
                            if (todayConfigurationVo.type == 5)
                                todayConfigurationVo.seq = 6
                            mSQLiteDBHelperDao.updateTodayConfiguration(todayConfigurationVo)
                            // The listener is called after the update, so it can reload data that
                            // already includes the change, and it receives the OK view id as the
                            // button value.
                            mPositiveListener?.onClick(this, it.id)
                            dismiss()
                        } else {
                            // A non-zero seq on the incoming object means an existing row is being
                            // edited, so that row is updated in place; 0 means a new row is to be
                            // added.
                            if (mTodayConfigurationVo.seq != 0) {
                                todayConfigurationVo.seq = mTodayConfigurationVo.seq
                                todayConfigurationVo.status = mTodayConfigurationVo.status
                                mSQLiteDBHelperDao.updateTodayConfiguration(todayConfigurationVo)
                                mPositiveListener?.onClick(this, it.id)
                                dismiss()
                            } else {
                                if (todayConfigurationVo.type == 2) {
                                    val configurations =
                                        mSQLiteDBHelperDao.getTodayConfigurations(2)
                                    // Type 2 allows at most 10 rows: with 10 already stored the
                                    // size is 10, which meets the limit, so a message is shown and
                                    // nothing is inserted; with 9 the row is added.
                                    if (configurations.size >= 10) {
                                        val snackBar = Snackbar.make(
                                            mView, mContext.getString(R.string.today_alram_sub28),
                                            Snackbar.LENGTH_SHORT
                                        )
                                        snackBar.show()
                                    } else {
                                        mSQLiteDBHelperDao.addConfigurationToday(todayConfigurationVo)
                                        mPositiveListener?.onClick(this, it.id)
                                        dismiss()
                                    }
                                } else {
                                    val configurations =
                                        mSQLiteDBHelperDao.getTodayConfigurations(3)
                                    // This branch is reached only for type 3, which allows at most
                                    // 5 rows; a sixth insert is refused with a message in the same
                                    // way.
                                    if (configurations.size >= 5) {
                                        val snackBar = Snackbar.make(
                                            mView, mContext.getString(R.string.today_alram_sub29),
                                            Snackbar.LENGTH_SHORT
                                        )
                                        snackBar.show()
                                    } else {
                                        mSQLiteDBHelperDao.addConfigurationToday(todayConfigurationVo)
                                        mPositiveListener?.onClick(this, it.id)
                                        dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Non-null text shows a cancel button with that text, except the empty string, which hides
        // the button and its divider view the same way null does.
        mNegativeText?.let {
            if (it == ""){
                val cancleText: TextView = findViewById(R.id.cancle_text)
                val commonView: View = findViewById(R.id.common_view)
                cancleText.visibility = View.GONE
                commonView.visibility = View.GONE
            }else{
                val cancleText: TextView = findViewById(R.id.cancle_text)
                cancleText.text = mNegativeText;
                cancleText.visibility = View.VISIBLE
                // Calls the negative listener, if any, and then always dismisses, so a cancel
                // press never saves the edited values.
                cancleText.setOnClickListener {
                    mNegativeListener?.onClick(this, it.id)
                    dismiss()
                }
            }
        }?: kotlin.run {
            // Runs when no negative text was set, hiding both the cancel label and the divider
            // next to it.
            val cancleText: TextView = findViewById(R.id.cancle_text)
            val commonView: View = findViewById(R.id.common_view)
            cancleText.visibility = View.GONE
            commonView.visibility = View.GONE
        }
    }

    /**
     * Stores the OK label and the callback that runs after a successful save; call before show,
     * since onCreate reads them only once.
     */
    fun setPositiveButton(name: String, listener: DialogInterface.OnClickListener) {
        mPositiveText = name
        mPositiveListener = listener
    }

    /**
     * Stores the cancel label and callback; an empty name hides the cancel button. Call before
     * show, since onCreate reads these only once.
     */
    fun setNegativeButton(name: String, listener: DialogInterface.OnClickListener) {
        mNegativeText = name
        mNegativeListener = listener
    }
}
