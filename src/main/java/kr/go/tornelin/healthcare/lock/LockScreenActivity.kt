/*
 * Shows a four-digit PIN pad that either checks an entered PIN against an expected one or collects
 * a new PIN and returns it to the caller as an activity result. The mode and expected PIN come
 * from the "type" and "pass" intent extras. handleIntent also copies them into AppPreference so
 * onCreate can restore them when the extras are absent, and onDestroy removes them. Keypad clicks
 * append digits to mPass, light one indicator per digit and copy the string into a hidden
 * EditText, whose TextWatcher acts once the text reaches four characters. A match or a newly
 * collected PIN sets the result, updates Preference flags and finishes. A mismatch shows a
 * Snackbar, clears the buffer and resets the indicators after 200 ms.
 */
package kr.go.tornelin.healthcare.lock

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.snackbar.Snackbar

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.Preference

class LockScreenActivity : AppCompatActivity(), View.OnClickListener {

    private val TAG = LockScreenActivity::class.java.name
    /**
     * Sets how many digits the keypad accepts and how many indicator pairs (image_check0..3 and
     * image_check_success0..3) are scanned by index.
     */
    private val MAX_PWD_LENGTH: Int = 4

    private lateinit var mOneBtn: LinearLayout
    private lateinit var mTwoBtn: LinearLayout
    private lateinit var mThreeBtn: LinearLayout
    private lateinit var mFourBtn: LinearLayout
    private lateinit var mFiveBtn: LinearLayout
    private lateinit var mSixBtn: LinearLayout
    private lateinit var mSevenBtn: LinearLayout
    private lateinit var mEightBtn: LinearLayout
    private lateinit var mNinebtn: LinearLayout
    private lateinit var mZeroBtn: LinearLayout
    private lateinit var mCancleBtn: LinearLayout
    /**
     * The keypad never types into this field directly; onClick mirrors mPass into it so the
     * TextWatcher can react to its length.
     */
    private lateinit var mHiddenPass: EditText
    private lateinit var mNonBtn: LinearLayout
    private lateinit var mMainHeaderFrame: LinearLayout

    private lateinit var mImageCheckOne: ImageView
    private lateinit var mImageCheckTwo: ImageView
    private lateinit var mImageCheckThree: ImageView
    private lateinit var mImageCheckFour: ImageView

    private lateinit var mImageCheckSuccessOne: ImageView
    private lateinit var mImageCheckSuccessTwo: ImageView
    private lateinit var mImageCheckSuccessThree: ImageView
    private lateinit var mImageCheckSuccessFour: ImageView

    /**
     * Hold the pending indicator-reset task; each mismatch replaces both, so dispose and onDestroy
     * only see the latest pair.
     */
    private var mRunnable: Runnable? = null
    private var mHandler: Handler? = null

    /**
     * Digits entered so far, from 0 to MAX_PWD_LENGTH characters long.
     */
    private var mPass: String = ""
    /**
     * Resolved on first use, which happens in onCreate after setContentView, so the view already
     * exists.
     */
    private val mPassTxt: TextView by lazy {
        findViewById<TextView>(R.id.pass_txt)
    }

    /**
     * Expected PIN, taken from the "pass" extra or restored from AppPreference; the entered digits
     * are compared with it in modes 1, 3 and 4.
     */
    private var mPassSucess: String? = ""
    private val key: String = ""
    private var mType: String? = null

    /**
     * Mode values carried in the "type" extra; the TextWatcher and onBackPressed branch on them.
     */
    companion object {
        const val TYPE_1_LOCK_SCREEN = "1"
        const val TYPE_2_LOCK_SWITCH_ON = "2"
        const val TYPE_3_LOCK_CONFIRM_PWD = "3"
        const val TYPE_4_LOCK_CHANGE_PWD_CONFIRM = "4"
        const val TYPE_5_LOCK_CLICK_CHANGE_PWD = "5"
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private var mBackKeyPressedTime: Long = 0

    /**
     * Every menu selection is reported as handled without any action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)           // 파라미터로 넘어온 상태 값을 onCreate 로 넘겨주면 생명주기 종료 후에 다시 복원해줍니다.
        setContentView(R.layout.activity_pincood)    // Content 를 결정해주는 ContentView 등록합니다.


        // Runs before the view lookups so mType is already known when the prompt text is chosen
        // below.
        handleIntent(intent)

        mOneBtn = findViewById(R.id.one)
        mTwoBtn = findViewById(R.id.two)
        mThreeBtn = findViewById(R.id.three)
        mFourBtn = findViewById(R.id.four)
        mFiveBtn = findViewById(R.id.five)
        mSixBtn = findViewById(R.id.six)
        mSevenBtn = findViewById(R.id.seven)
        mEightBtn = findViewById(R.id.eight)
        mNinebtn = findViewById(R.id.nine)
        mZeroBtn = findViewById(R.id.zero)
        mCancleBtn = findViewById(R.id.cancle)
        mHiddenPass = findViewById(R.id.hidden_pass)
        mNonBtn = findViewById(R.id.non_btn)
        mMainHeaderFrame = findViewById(R.id.main_header_frame)

        mImageCheckOne = findViewById(R.id.image_check0)
        mImageCheckTwo = findViewById(R.id.image_check1)
        mImageCheckThree = findViewById(R.id.image_check2)
        mImageCheckFour = findViewById(R.id.image_check3)

        mImageCheckSuccessOne = findViewById(R.id.image_check_success0)
        mImageCheckSuccessTwo = findViewById(R.id.image_check_success1)
        mImageCheckSuccessThree = findViewById(R.id.image_check_success2)
        mImageCheckSuccessFour = findViewById(R.id.image_check_success3)


        // Chooses the prompt by mode; modes 2 and 5 keep whatever text the layout defines.
        if (mType == LockScreenActivity.TYPE_3_LOCK_CONFIRM_PWD) {
            val str = getString(R.string.lock_pass_success)
            mPassTxt?.text = str
        } else if (mType == LockScreenActivity.TYPE_1_LOCK_SCREEN || mType == LockScreenActivity.TYPE_4_LOCK_CHANGE_PWD_CONFIRM) {
            val str = getString(R.string.lock_success_check)
            mPassTxt?.text = str
        } else if (mType == null) {
            UserData.setVariableFromPreference()
            // Restore the lock type and PIN saved by handleIntent; only known types are taken over
            val savedType = AppPreference.getString("CURRENT_LOCK_SCREEN_TYPE")
            savedType?.let {
                if (it.equals(LockScreenActivity.TYPE_3_LOCK_CONFIRM_PWD)) {
                    val str = getString(R.string.lock_pass_success)
                    mPassTxt?.text = str
                    mType = it
                } else if (it.equals(LockScreenActivity.TYPE_1_LOCK_SCREEN) || it.equals(LockScreenActivity.TYPE_4_LOCK_CHANGE_PWD_CONFIRM)) {
                    val str = getString(R.string.lock_success_check)
                    mPassTxt?.text = str
                    mType = it
                }
            }
            // The PIN is restored only when a known type was restored; otherwise mPassSucess keeps
            // its earlier value.
            if (mType != null) mPassSucess = AppPreference.getString("CURRENT_LOCK_SCREEN_PASS")
        }

        mOneBtn.setOnClickListener(this)
        mTwoBtn.setOnClickListener(this)
        mThreeBtn.setOnClickListener(this)
        mFourBtn.setOnClickListener(this)
        mFiveBtn.setOnClickListener(this)
        mSixBtn.setOnClickListener(this)
        mSevenBtn.setOnClickListener(this)
        mEightBtn.setOnClickListener(this)
        mNinebtn.setOnClickListener(this)
        mZeroBtn.setOnClickListener(this)
        mCancleBtn.setOnClickListener(this)
        mMainHeaderFrame.setOnClickListener(this)
        mNonBtn.setOnClickListener(this)

        // mPassEdt is declared below, but property initializers run when the object is
        // constructed, before onCreate, so it is already set here.
        mHiddenPass.addTextChangedListener(mPassEdt)

        // Gives focus to the window's root view rather than to the hidden EditText.
        window.decorView.isFocusableInTouchMode = true
        window.decorView.requestFocus()
        UserData.addActivity(TAG, this@LockScreenActivity)
    }

    /**
     * Carries every mode's decision; it fires synchronously from each setText call made by
     * onClick, updatePassCheck and the success paths.
     */
    private val mPassEdt = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Only a full four-digit entry is judged; shorter texts, including the empty text set
            // after success, are ignored.
            if (s.length == MAX_PWD_LENGTH) {
                // Modes 2 and 5 check nothing: the entered digits are handed back with type "1"
                // and the temporary-unlock flag is set.
                if (mType == LockScreenActivity.TYPE_2_LOCK_SWITCH_ON || mType == LockScreenActivity.TYPE_5_LOCK_CLICK_CHANGE_PWD) {
                    responseIntent(s.toString(), LockScreenActivity.TYPE_1_LOCK_SCREEN)
                    // Clearing the field fires this watcher again with length 0, which does
                    // nothing.
                    mHiddenPass.setText(null)
                    setUnLockedScreen(true)
                    dispose()
                    finish()
                } else if (mType == LockScreenActivity.TYPE_3_LOCK_CONFIRM_PWD) {
                    // Mode 3 accepts only when the entry equals the expected PIN; it returns type
                    // "2" and stores that PIN together with the lock and temporary-unlock flags.
                    if (s.toString().equals(mPassSucess)) {
                        responseIntent(s.toString(), LockScreenActivity.TYPE_2_LOCK_SWITCH_ON)

                        var preference: Preference = Preference(this@LockScreenActivity)
                        preference.setPreference(Preference.KEY_LOCK_PASS, mPassSucess!!)
                        preference.setPreference(Preference.KEY_LOCK, true)
                        preference.setPreference(Preference.KEY_TEMP_UNLOCK, true)

                        mHiddenPass.setText(null)
                        dispose()
                        finish()
                    } else {

                        runOnUiThread {
                            Snackbar.make(findViewById<View>(R.id.root_view), getString(R.string.check_lock_pass), Snackbar.LENGTH_SHORT).show()
                        }
                        // Only the buffer is cleared; the hidden field keeps its four characters
                        // until the next digit. For example, after a wrong "1234", pressing 5
                        // makes mPass "5" and setText("5") replaces the field.
                        mPass = ""

                        // Restores all four empty indicators; the 200 ms delay leaves the fourth
                        // filled dot on screen briefly first.
                        mRunnable = Runnable() {
                            mImageCheckSuccessOne.setVisibility(View.GONE)
                            mImageCheckSuccessTwo.setVisibility(View.GONE)
                            mImageCheckSuccessThree.setVisibility(View.GONE)
                            mImageCheckSuccessFour.setVisibility(View.GONE)
                            mImageCheckOne.setVisibility(View.VISIBLE)
                            mImageCheckTwo.setVisibility(View.VISIBLE)
                            mImageCheckThree.setVisibility(View.VISIBLE)
                            mImageCheckFour.setVisibility(View.VISIBLE)
                        }

                        mHandler = Handler(Looper.getMainLooper())
                        mHandler!!.postDelayed(mRunnable!!, 200)
                    }
                } else if (mType == LockScreenActivity.TYPE_1_LOCK_SCREEN) {
                    // Mode 1 returns RESULT_OK without extras on a match and sets the
                    // temporary-unlock flag.
                    if (s.toString().equals(mPassSucess)) {
                        setResult(RESULT_OK)
                        mHiddenPass.setText(null)
                        setUnLockedScreen(true)
                        dispose()
                        finish()
                    } else {
                        runOnUiThread {
                            Snackbar.make(findViewById<View>(R.id.root_view), getString(R.string.check_lock_pass), Snackbar.LENGTH_SHORT).show()
                        }
                        mPass = ""

                        mRunnable = Runnable() {
                            mImageCheckSuccessOne.setVisibility(View.GONE)
                            mImageCheckSuccessTwo.setVisibility(View.GONE)
                            mImageCheckSuccessThree.setVisibility(View.GONE)
                            mImageCheckSuccessFour.setVisibility(View.GONE)
                            mImageCheckOne.setVisibility(View.VISIBLE)
                            mImageCheckTwo.setVisibility(View.VISIBLE)
                            mImageCheckThree.setVisibility(View.VISIBLE)
                            mImageCheckFour.setVisibility(View.VISIBLE)
                        }

                        mHandler = Handler(Looper.getMainLooper())
                        mHandler!!.postDelayed(mRunnable!!, 200)
                    }
                } else if (mType == LockScreenActivity.TYPE_4_LOCK_CHANGE_PWD_CONFIRM) {
                    // Mode 4 handles a match exactly like mode 1.
                    if (s.toString().equals(mPassSucess)) {
                        setResult(RESULT_OK)
                        mHiddenPass.setText(null)

                        setUnLockedScreen(true)
                        dispose()
                        finish()
                    } else {

                        runOnUiThread {
                            Snackbar.make(findViewById<View>(R.id.root_view), getString(R.string.check_lock_pass), Snackbar.LENGTH_SHORT).show()
                        }
                        mPass = ""

                        mRunnable = Runnable() {
                            mImageCheckSuccessOne.setVisibility(View.GONE)
                            mImageCheckSuccessTwo.setVisibility(View.GONE)
                            mImageCheckSuccessThree.setVisibility(View.GONE)
                            mImageCheckSuccessFour.setVisibility(View.GONE)
                            mImageCheckOne.setVisibility(View.VISIBLE)
                            mImageCheckTwo.setVisibility(View.VISIBLE)
                            mImageCheckThree.setVisibility(View.VISIBLE)
                            mImageCheckFour.setVisibility(View.VISIBLE)
                        }

                        mHandler = Handler(Looper.getMainLooper())
                        mHandler!!.postDelayed(mRunnable!!, 200)
                    }
                }
            }
        }
    }

    /**
     * Replaces the type and expected PIN only when the new intent has a non-empty "type"; the
     * prompt text set in onCreate stays as it was.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        handleIntent(intent)
    }

    override fun onDestroy() {
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(mRunnable)
            mHandler = null
        }
        UserData.removeActivity(TAG)
        // Removes the saved mode and PIN so a later launch without extras does not restore them.
        AppPreference.remove("CURRENT_LOCK_SCREEN_TYPE")
        AppPreference.remove("CURRENT_LOCK_SCREEN_PASS")

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Mode 1 needs two back presses within 2000 ms to exit. For example, a press at 10,000 ms
     * stores that time and shows a hint, and a second press at 11,500 ms (≤ 12,000) exits. Null
     * and modes 2 to 5 cancel at once, and any other type ignores the key.
     */
    override fun onBackPressed() {
        val type = mType
        if (type != null && type != TYPE_2_LOCK_SWITCH_ON && type != TYPE_3_LOCK_CONFIRM_PWD && type != TYPE_5_LOCK_CLICK_CHANGE_PWD && type != TYPE_4_LOCK_CHANGE_PWD_CONFIRM) {
            if (type == TYPE_1_LOCK_SCREEN) {
                val curTime = System.currentTimeMillis()

                if (curTime > mBackKeyPressedTime + 2000) {
                    mBackKeyPressedTime = System.currentTimeMillis()
                    Snackbar.make(findViewById<View>(R.id.root_view), getString(R.string.app_back_shutdown), Snackbar.LENGTH_SHORT).show()
                } else if (System.currentTimeMillis() <= mBackKeyPressedTime + 2000) {
                    // Announces the exit through LocalBroadcastManager, so only receivers
                    // registered in this process get it.
                    val serviceIntent = Intent("LOCK_EXIT_ACTION")

                    LocalBroadcastManager.getInstance(applicationContext)
                        .sendBroadcast(serviceIntent)
                    finish()
                }
            }
        } else {
            setResult(RESULT_CANCELED)
            dispose()
            finish()
        }

    }

    override fun onClick(v: View) {

        // Digit buttons append only while fewer than four digits are buffered, so extra presses
        // after the fourth are dropped.
        val id = v.id

        if (id == R.id.one) {
            if (mPass.length < MAX_PWD_LENGTH) {
                mPass += "1"
                updatePassCheck(mPass)
            }
        } else if (id == R.id.two) {
            if (mPass.length < MAX_PWD_LENGTH) {
                mPass += "2"
                updatePassCheck(mPass)
            }
        } else if (id == R.id.three) {
            if (mPass.length < MAX_PWD_LENGTH) {
                mPass += "3"
                updatePassCheck(mPass)
            }
        } else if (id == R.id.four) {
            if (mPass.length < MAX_PWD_LENGTH) {
                mPass += "4"
                updatePassCheck(mPass)
            }
        } else if (id == R.id.five) {
            if (mPass.length < MAX_PWD_LENGTH) {
                mPass += "5"
                updatePassCheck(mPass)
            }
        } else if (id == R.id.six) {
            if (mPass.length < MAX_PWD_LENGTH) {
                mPass += "6"
                updatePassCheck(mPass)
            }
        } else if (id == R.id.seven) {
            if (mPass.length < MAX_PWD_LENGTH) {
                mPass += "7"
                updatePassCheck(mPass)
            }
        } else if (id == R.id.eight) {
            if (mPass.length < MAX_PWD_LENGTH) {
                mPass += "8"
                updatePassCheck(mPass)
            }
        } else if (id == R.id.nine) {
            if (mPass.length < MAX_PWD_LENGTH) {
                mPass += "9"
                updatePassCheck(mPass)
            }
        } else if (id == R.id.zero) {
            if (mPass.length < MAX_PWD_LENGTH) {
                mPass += "0"
                updatePassCheck(mPass)
            }
        } else if (id == R.id.cancle) {
            // Backspace applies only when one to four digits are buffered.
            if (mPass.length > 0 && mPass.length < MAX_PWD_LENGTH + 1) {

                // Index of the last filled indicator; for mPass "37" it is 1, so image_check1 is
                // shown again and mPass becomes "3".
                val reFocus = mPass.length - 1

                // Looks up the indicator pair by building its resource name from the index.
                var resImage = getResources().getIdentifier("image_check" + reFocus, "id", getPackageName())
                var resSuccessImage =
                    getResources().getIdentifier("image_check_success" + reFocus, "id", getPackageName())

                var imagecheck = findViewById<ImageView>(resImage)
                var imagecheckSuccess = findViewById<ImageView>(resSuccessImage)
                if (mPass.length != 0) {
                    imagecheckSuccess.visibility = View.GONE
                    imagecheck.visibility = View.VISIBLE

                    mPass = mPass.substring(0, mPass.length - 1)
                    mHiddenPass.setText(mPass)
                }
            }
        }
    }

    /**
     * Fills the leftmost success indicator that is still hidden, which relies on indicators being
     * filled left to right; with "12", index 0 is already lit, so index 1 is shown. The setText
     * call runs the TextWatcher first, so on the fourth digit the mode's check happens before the
     * fourth dot is lit.
     */
    private fun updatePassCheck(mAddText: String) {
        mHiddenPass.setText(mAddText)

        for (i in 0 until MAX_PWD_LENGTH) {
            var resImage = getResources().getIdentifier("image_check" + i, "id", getPackageName())
            var resSuccessImage = getResources().getIdentifier("image_check_success" + i, "id", getPackageName())

            var imagecheck = findViewById<ImageView>(resImage)
            var imagecheckSuccess = findViewById<ImageView>(resSuccessImage)

            if (imagecheckSuccess.visibility == View.GONE) {
                imagecheckSuccess.visibility = View.VISIBLE
                imagecheck.visibility = View.GONE
                break;
            }
        }
    }

    /**
     * Removes a pending indicator reset so it does not run after the activity finishes; it does
     * nothing if no mismatch ever posted one.
     */
    private fun dispose() {
        if (mHandler != null) {
            mHandler!!.removeCallbacks(mRunnable!!)
            mHandler!!.removeCallbacksAndMessages(mRunnable)
        }
    }

    /**
     * Only a non-empty "type" extra overrides the current mode, and the saved copy is written
     * asynchronously by apply().
     */
    private fun handleIntent(intent: Intent?) {

        intent?.let {
            var type = it.getStringExtra("type")
            if (type != null && !TextUtils.isEmpty(type)) {
                mType = intent.getStringExtra("type")
                mPassSucess = intent.getStringExtra("pass")
                AppPreference.edit().putString("CURRENT_LOCK_SCREEN_TYPE", mType).putString("CURRENT_LOCK_SCREEN_PASS", mPassSucess).apply()
            }
        }

    }

    /**
     * Packs the new mode and the entered digits into the result; the caller receives it once the
     * activity finishes.
     */
    private fun responseIntent(pwd: String, type: String) {
        val intent = Intent()
        intent.putExtra("type", type)
        intent.putExtra("pass", pwd)
        setResult(RESULT_OK, intent)
    }

    /**
     * Writes the temporary-unlock flag to Preference; every success path passes true.
     */
    private fun setUnLockedScreen(isUnLocked : Boolean) {
        var preference: Preference = Preference(this)
        preference.setPreference( Preference.KEY_TEMP_UNLOCK, isUnLocked)
    }
}
