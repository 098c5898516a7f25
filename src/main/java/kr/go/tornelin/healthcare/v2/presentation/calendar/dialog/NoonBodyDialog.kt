/*
 * Builds the content of a record dialog that shows the body images for one date and lets the user
 * save or delete them. createDialog must be called first. It registers observers on the manager's
 * LiveData and hands the inflated layout to RecordDialog. The upload-result LiveData then drives
 * the flow. UnInitialized shows the date and requests that date's images. A loaded image list sets
 * up the button and the pager. A save or delete success shows a toast, tells the listener with
 * true and dismisses the dialog found by its tag. The date string is shared state: it is replaced
 * when a date is picked in CalendarDialog and is reused by every upload.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.widget.calendar.data.Day
import kr.go.tornelin.healthcare.databinding.DialogNoonbodyBinding
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.calendar.manager.NoonBodyManager
import kr.go.tornelin.healthcare.v2.util.dialog.record.Components
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordDialog
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordDialogTag
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordOnCloseDataListener
import org.joda.time.LocalDate
import timber.log.Timber

class NoonBodyDialog(
    private val context: Context, private val viewLifecycleOwner: LifecycleOwner,
    private val supportFragmentManager: FragmentManager,
    private val layoutInflater: LayoutInflater, private val noonBodyManager: NoonBodyManager,
    private var date: String
) {

    companion object {
        private const val TAG = "NoonBodyDialog"
    }

    /**
     * Null until createDialog stores it; while it is null, the safe calls below skip notifying
     * anyone.
     */
    private var onClose: RecordOnCloseDataListener? = null

    /**
     * Inflated on first access, so the root handed to RecordDialog and the views every observer
     * updates belong to one view tree.
     */
    private val binding: DialogNoonbodyBinding by lazy {
        DialogNoonbodyBinding.inflate(layoutInflater)
    }

    fun createDialog(onClose: RecordOnCloseDataListener): RecordDialog {
        Timber.v("createDialog")
        initObserve()
        this.onClose = onClose
        // RecordDialog receives only the layout root and a margin; showing and dismissing the
        // dialog are handled through it.
        return RecordDialog.newInstance().add(Components.Layout(binding.root), Components.Margin(200))
    }

    private fun initObserve() {
        Timber.v("initObserve")
        viewLifecycleOwner.lifecycleScope.launch {
            // The registration runs in a coroutine on the owner's lifecycle scope, and the
            // observer is bound to that same owner.
            noonBodyManager.imageUploadResultLiveData.observe(viewLifecycleOwner) {
                when(it){
                    is NoonBodyManager.ImageUploadUiType.UnInitialized -> {
                        binding.tvNoonBodyDateDetail.text = date
                        // The requested images come back through this LiveData as
                        // SuccessGetNoonBodyImages.
                        noonBodyManager.getEyesBodyImage(date)
                    }
                    is NoonBodyManager.ImageUploadUiType.SuccessGetNoonBodyImages -> {
                        // Every successful load resets the button and builds a new adapter, so
                        // picking another date rebuilds the pager.
                        initView()
                        initRecyclerViews(it.imageList)
                    }
                    is NoonBodyManager.ImageUploadUiType.SuccessSaveImage -> {
                        context.showToast(R.string.save_success)
                        setButtonState(ButtonState.SAVE_SUCCESS)
                        // True signals to the listener that the stored data changed.
                        onClose?.onClose(true)
                        dismissDialog()
                    }
                    is NoonBodyManager.ImageUploadUiType.SuccessDeleteImage -> {
                        context.showToast(R.string.delete_success)
                        onClose?.onClose(true)
                        dismissDialog()
                    }
                    is NoonBodyManager.ImageUploadUiType.Fail -> {
                        // Re-enables the button only if at least one path is non-empty. For
                        // example, paths of "" and "a.jpg" enable it, while all-empty paths or no
                        // list keep it disabled.
                        binding.tvNoonBody.isEnabled = noonBodyManager.imagePaths.value?.any { it.isNotEmpty() } == true
                        (context as? AppCompatActivity)?.showErrorDialog(it.errorCode)
                    }
                }
            }
        }

        noonBodyManager.imagePaths.observe(viewLifecycleOwner) {
            // Any non-empty path gives ENABLED with the blue background; an empty list or
            // all-empty paths give DISABLED.
            setButtonEnabled(it.any { it.isNotEmpty() })
        }

        noonBodyManager.deleteEventLiveData.observe(viewLifecycleOwner) {
            // Any delete event re-enables the button, whatever its payload.
            setButtonEnabled(true)
        }
    }

    private fun initView() {
        binding // touches the lazy binding so the layout is inflated
        initClickListener()
        initButtonState()
    }

    private fun initButtonState() {
        // Chooses the label from the stored images: EDIT if any has a URL, otherwise SAVE. Neither
        // state changes the background.
        if (noonBodyManager.rawImagePaths.any { it.imgUrl.isNotEmpty() }) {
            setButtonState(ButtonState.EDIT)
        } else {
            setButtonState(ButtonState.SAVE)
        }
    }

    private fun initRecyclerViews(imageList: List<String>) {
        val adapter = NoonBodyViewPagerAdapter(
            supportFragmentManager = supportFragmentManager,
            viewLifecycleOwner = viewLifecycleOwner,
            imageList = imageList,
            noonBodyManager = noonBodyManager
        )
        binding.vpNoonBody.adapter = adapter
        // The indicator is attached after the adapter is set, so it reads the new page count.
        binding.idNoonBody.setViewPager(binding.vpNoonBody)
    }

    private fun initClickListener() {
        binding.tvNoonBody.setOnClickListener {
            noonBodyClickHandler(it)
        }

        binding.tvNoonBodyDateDetail.setOnClickListener {
            val fragment =
                    supportFragmentManager.findFragmentByTag(TAG)
            // Skips opening a second CalendarDialog while one is already added under TAG.
            if (fragment != null) return@setOnClickListener
            CalendarDialog().let {
                it.setInitDate(getDay())
                it.setPositiveListener { year, monthOfYear, dayOfMonth ->
                    date = String.format("%d-%02d-%02d", year, monthOfYear, dayOfMonth)
                    binding.tvNoonBodyDateDetail.text = date
                    noonBodyManager.getEyesBodyImage(date)
                }
                it.setNegativeListener {}
                it.dialog?.let {
                    it.setCanceledOnTouchOutside(false)
                    it.setCancelable(false)
                }
                // Allowing state loss lets the add go through even after the host has saved its
                // state.
                supportFragmentManager.beginTransaction().add(it, TAG).commitAllowingStateLoss()
            }
        }
    }

    private fun noonBodyClickHandler(noonBodyTextView: View) {
        // Disabled on tap so a second tap cannot start another upload. It is enabled again by a
        // Fail result or by an imagePaths change.
        noonBodyTextView.isEnabled = false
        noonBodyManager.uploadImage(date)
    }

    /**
     * ENABLED and DISABLED change the enabled flag and background, SAVE and EDIT change the
     * enabled flag and text, and SAVE_SUCCESS changes all three.
     */
    enum class ButtonState {
        ENABLED,
        DISABLED,
        SAVE,
        SAVE_SUCCESS,
        EDIT
    }

    private fun setButtonState(buttonState: ButtonState) {
        binding.tvNoonBody.apply {
            when (buttonState) {
                ButtonState.SAVE -> {
                    isEnabled = true
                    text = binding.tvNoonBody.context.getString(R.string.saving)
                }

                ButtonState.SAVE_SUCCESS -> {
                    isEnabled = false
                    text = binding.tvNoonBody.context.getString(R.string.editing)
                    setBackgroundResource(R.drawable.shape_rect8_dddddd)
                }

                ButtonState.EDIT -> {
                    isEnabled = true
                    text = binding.tvNoonBody.context.getString(R.string.editing)
                }

                ButtonState.ENABLED -> {
                    isEnabled = true
                    setBackgroundResource(R.drawable.shape_rect8_007ca3)
                }

                ButtonState.DISABLED -> {
                    isEnabled = false
                    setBackgroundResource(R.drawable.shape_rect8_dddddd)
                }
            }
        }
    }

    private fun setButtonEnabled(isEnabled: Boolean) {
        setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    private fun dismissDialog() {
        // Looks up the dialog by its EYES_BODY tag instead of keeping a reference. If no fragment
        // has that tag, or it is not a RecordDialog, nothing is dismissed.
        supportFragmentManager.findFragmentByTag(RecordDialogTag.EYES_BODY.toString())?.let { fragment ->
            (fragment as? RecordDialog)?.dismissAllowingStateLoss()
        }
    }

    private fun getDay(): Day {
        return try {
            // Parses the shown date text as an ISO local date. If the text cannot be parsed, the
            // catch falls back to today's date.
            val date = LocalDate.parse(binding.tvNoonBodyDateDetail.text.toString())
            Day(date.year, date.monthOfYear, date.dayOfMonth)
        } catch (e: Exception) {
            val date = LocalDate.now()
            Day(date.year, date.monthOfYear, date.dayOfMonth)
        }
    }

}
