/*
 * Lets the user edit their profile: the nickname, which is checked for duplicates through
 * ProfileViewModel as they type; the profile image, taken from the camera, the gallery or a
 * default; and the phone number, which is changed by re-verifying it. Birth date, gender, height
 * and weight are only shown, from the view model's state flows. A chosen image goes through the
 * oval crop contract and then into a Glide preview, which sets isImageChanged and uploadImagePath.
 * The Done button sends the nickname and both image fields to viewModel.updateUser. A Success
 * event stores the user key and profile URL in AppPreference, updates UserData's nickname, sets
 * RESULT_OK and shows a dialog that finishes the activity.
 */
package kr.go.tornelin.healthcare.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.common.widget.ActionBarCustomView
import kr.go.tornelin.healthcare.databinding.ActivityProfileSettingSubBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.domain.model.profile.response.UserProfile
import kr.go.tornelin.healthcare.v2.extension.hideKeyboard
import kr.go.tornelin.healthcare.v2.presentation.profile.ProfileCropImageContract
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.ProgressDialogV2
import kr.go.tornelin.healthcare.v2.util.login.LoginUtil
import kr.go.tornelin.healthcare.v2.util.user.IdentityUtil

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class ProfileSettingActivity : BindActivity<ActivityProfileSettingSubBinding>() {
    /**
     * Assigned by setImageDefaultUri just before the camera launches and restored after the
     * activity is recreated; reading it before any camera launch throws.
     */
    private lateinit var imageUri: Uri
    /**
     * Becomes true after a successful crop or after the default image is chosen, and is never
     * reset. It goes to viewModel.updateUser together with uploadImagePath; setDefaultProfile
     * leaves it true with a null path.
     */
    private var isImageChanged = false
    /**
     * Holds CAMERA_TYPE or GALLERY_TYPE once a bottom-sheet option is tapped.
     * onRequestPermissionsResult reads it to decide what to do after a permission answer. The
     * initial 0 matches no branch there.
     */
    private var selectType = 0
    /**
     * The path component of the cropped image's content URI, or null after the default image is
     * chosen.
     */
    private var uploadImagePath: String? = null

    private val actionBarCustomView by lazy {
        ActionBarCustomView(this)
    }

    private val progressDialog: ProgressDialogV2 by lazy {
        ProgressDialogV2()
    }

    /**
     * Starts true because the field opens with the current nickname. The text watcher sets it, and
     * so does the view model's duplicate-check result. btnEditDone only calls updateUser while it
     * is true.
     */
    private var isNicknameAvailable = true

    /**
     * A fixed 1:1 ratio with an oval shape. Camera and gallery results both crop with these same
     * options.
     */
    private val cropImageOptions = CropImageOptions().apply {
        cropShape = CropImageView.CropShape.OVAL
        fixAspectRatio = true
        aspectRatioX = 1
        aspectRatioY = 1
    }

    /**
     * On a successful crop, the cropped content URI is shown circle-cropped in the preview. A
     * failed or cancelled crop, or an exception, leaves the preview and both image fields
     * unchanged.
     */
    private val cropImageLauncher = registerForActivityResult(ProfileCropImageContract()) { result ->
        if (result.isSuccessful) {
            try {
                Glide.with(this)
                    .load(result.uriContent)
                    .apply(RequestOptions().circleCrop())
                    .into(binding.ivProfileImage)

                isImageChanged = true
                // The lambda returns here when uriContent is null, after isImageChanged has
                // already become true, and uploadImagePath keeps its earlier value.
                uploadImagePath = result.uriContent?.path ?: return@registerForActivityResult
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The camera writes into imageUri (passed as EXTRA_OUTPUT), so on RESULT_OK that URI goes to
     * the crop screen. imageUri survives recreation through onSaveInstanceState. If it is
     * uninitialized the read throws, and the catch ignores it.
     */
    private val cameraImageResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                try {
                    val uri = imageUri
                    if (uri != Uri.EMPTY) {
                        cropImageLauncher.launch(CropImageContractOptions(uri, cropImageOptions))
                    }
                } catch (e: Exception) {
                }
            }
        }

    private val galleryImageResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picked image's URI comes from the result intent; when it is missing,
                // Uri.EMPTY stands in and the crop is skipped.
                val uri = result?.data?.data ?: Uri.EMPTY
                try {
                    if (uri != Uri.EMPTY) {
                        cropImageLauncher.launch(CropImageContractOptions(uri, cropImageOptions))
                    }
                } catch (e: Exception) {
                }
            }
        }

    /**
     * After a successful phone change, the displayed number is re-read from UserData.
     */
    private val updatePhoneNumberResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setPhoneNumberText()
            }
        }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityProfileSettingSubBinding {
        return ActivityProfileSettingSubBinding.inflate(layoutInflater)
    }

    private val viewModel: ProfileViewModel by viewModels()

    /**
     * CAMERA_TYPE and GALLERY_TYPE are selectType values and the argument to showPermissionDialog.
     * The request code ties requestPermissions to onRequestPermissionsResult.
     */
    companion object {
        private const val CAMERA_TYPE = 100
        private const val GALLERY_TYPE = 200
        private const val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 777
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // imageUri is restored before anything else, so a camera result delivered after recreation
        // can still read it.
        savedInstanceState?.getParcelable<Uri>("imageUri")?.let { imageUri = it }

        // System back and the toolbar back button (through onBackPressedDispatcher) both end in
        // checkModify.
        onBackPressedDispatcher.addCallback(this) {
            checkModify()
        }

        initView()
        initClickListener()
        initObserve()
        collectState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::imageUri.isInitialized) outState.putParcelable("imageUri", imageUri)
    }

    /**
     * Every touch hides the soft keyboard first, then dispatches as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        hideKeyboard()
        return super.dispatchTouchEvent(ev)
    }

    private fun initView() {
        setStatusBarWhiteColor()
        setSupportActionBar(binding.toolbar)
        actionBarCustomView.setTitleText(getString(R.string.navi_sub3))

        setProfileImage()
        setNickname()
        setPhoneNumberText()
    }

    private fun initClickListener() {
        binding.toolbar.findViewById<ImageView>(R.id.black_back_btn).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // When the nickname is unavailable, an empty field first switches the message to
        // profile_sub29, and the comment text always shakes instead of saving.
        binding.btnEditDone.setOnClickListener {
            if (isNicknameAvailable) {
                updateUser()
            } else {
                if (binding.etNickname.text.toString().isEmpty()) {
                    setNicknameUnavailableUI(R.string.profile_sub29)
                }
                val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
                binding.tvNicknameComment.startAnimation(shakeAnimation)
            }
        }

        // Only the dialog text depends on the login state; both paths open the same verification
        // dialog.
        binding.tvPhoneNumber.setOnClickListener {
            if (LoginUtil.isLogin()) {
                val messageText = getString(R.string.dialog_phone_number_change_setting_title)
                showPhoneIdentifyDialog(messageText)
            } else {
                val messageText = getString(R.string.dialog_phone_number_setting_title)
                showPhoneIdentifyDialog(messageText)
            }
        }

        binding.clProfileImage.setOnClickListener {
            showBottomSheetDialog()
        }
    }

    private fun initObserve() {
        // Loading shows the progress dialog; Success and Error hide it. A null error code is shown
        // as 0.
        viewModel.profileEvent.flowWithLifecycle(lifecycle)
            .onEach {
                if (it is ProfileEvent.Success) {
                    hideProgressDialog()
                    saveUserData(it.result)
                } else if (it is ProfileEvent.Error) {
                    hideProgressDialog()
                    showErrorDialog(it.errorCode ?: 0)
                } else if (it == ProfileEvent.Loading) {
                    showProgressDialog()
                }
            }.launchIn(lifecycleScope)


        // A null value is ignored. true and false set the flag and the matching border and
        // message.
        viewModel.isNicknameAvailable.observe(this) { available ->
            if (available == true) {
                isNicknameAvailable = true

                setNicknameAvailableUI(R.string.profile_sub13)
            } else if (available == false) {
                isNicknameAvailable = false
                setNicknameUnavailableUI(R.string.profile_sub11)
            }
        }
    }

    private fun collectState() {
        viewModel.birthState.flowWithLifecycle(lifecycle).onEach {
            // A yyyyMMdd value is reformatted, for example "19900315" becomes "1990.03.15"; null
            // or unparsable input gives an empty text.
            binding.tvBirth.text = it?.let { formatDateString(it) } ?: ""
        }.launchIn(lifecycleScope)

        viewModel.genderState.flowWithLifecycle(lifecycle).onEach {
            // Any value other than M or F, null included, leaves the gender text blank.
            binding.tvGender.text = when (it) {
                IdentityUtil.GenderType.M -> {
                    getString(R.string.profile_setting_male)
                }
                IdentityUtil.GenderType.F -> {
                    getString(R.string.profile_setting_female)
                }
                else -> {
                    ""
                }
            }
        }.launchIn(lifecycleScope)

        viewModel.heightState.flowWithLifecycle(lifecycle).onEach {
            binding.tvHeight.text = it ?: ""
        }.launchIn(lifecycleScope)

        viewModel.weightState.flowWithLifecycle(lifecycle).onEach {
            binding.tvWeight.text = it ?: ""
        }.launchIn(lifecycleScope)

    }

    private fun setProfileImage() {
        // The stored profile URL is used; an empty one shows the bundled default drawable.
        val imageUrl = AppPreference.getString("USER_PROFILE_URL", "")
        if (imageUrl.isEmpty()) {
            binding.ivProfileImage.setImageResource(R.drawable.img_default_profile)
        } else {
            Glide.with(this).load(imageUrl).apply(RequestOptions().circleCrop())
                .into(binding.ivProfileImage)
        }
    }

    private fun setNickname() {
        binding.etNickname.apply {
            // The text is set before the watcher is attached, so filling in the current nickname
            // does not start a duplicate check.
            setText(UserData.mNickName)
            filters = arrayOf(Vaild.filterAll, Vaild.filterLength)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // The flag is cleared first, then set per case. Text equal to the stored nickname
                // is available at once, without touching the message. Two or more characters, such
                // as "ab", start a server check, and the flag stays false until it answers. One
                // character marks the field red with profile_sub29. Empty text resets the border
                // and hides the message but stays unavailable.
                override fun afterTextChanged(editable: Editable?) {
                    isNicknameAvailable = false

                    if (UserData.mNickName == binding.etNickname.text.toString()) {
                        isNicknameAvailable = true
                    } else if (binding.etNickname.text.length >= 2) {
                        duplicationCheck(binding.etNickname.text.toString())
                    } else if (binding.etNickname.text.length == 1) {
                        setNicknameUnavailableUI(R.string.profile_sub29)
                    } else {
                        binding.etNickname.background = ContextCompat.getDrawable(
                            this@ProfileSettingActivity,
                            R.drawable.shape_rect8_ffffff_stroke_d8d8d8
                        )
                        binding.tvNicknameComment.visibility = View.GONE
                    }
                }
            })
        }
    }

    private fun setPhoneNumberText() {
        // A number is shown only while logged in; otherwise the text is cleared.
        binding.tvPhoneNumber.text = if (LoginUtil.isLogin()) {
            UserData.phone
        } else {
            ""
        }
    }

    /**
     * Returns null when joda cannot parse the input against yyyyMMdd and throws
     * IllegalArgumentException.
     */
    private fun formatDateString(dateString: String): String? {
        val inputFormatter = DateTimeFormat.forPattern("yyyyMMdd")
        try {
            val dateTime: DateTime = inputFormatter.parseDateTime(dateString)
            val outputFormatter = DateTimeFormat.forPattern("yyyy.MM.dd")
            return outputFormatter.print(dateTime)
        } catch (e: IllegalArgumentException) {
        }

        return null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            // The map is seeded with CAMERA as granted and then overwritten by the real results,
            // so an empty result array leaves the camera counted as granted.
            val perms: MutableMap<String, Int> = HashMap<String, Int>().apply {
                put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED)
            }
            for (i in permissions.indices) perms[permissions[i]] = grantResults[i]

            // Only the camera path requests permissions, so only CAMERA_TYPE is handled.
            when (selectType) {
                CAMERA_TYPE -> {
                    if (perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED) {
                        getFromCamera()
                    } else {
                        // Records that the camera was denied; the next checkPermission call reads
                        // this flag and shows the settings dialog instead of asking again.
                        AppPreference.edit().putBoolean("CAMERA_PERMISSION_CHECK_HISTORY", true)
                            .apply()

                        if (perms[Manifest.permission.CAMERA] != PackageManager.PERMISSION_GRANTED) {
                            showPermissionDialog(CAMERA_TYPE)
                        }
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Each put is applied on its own. Only the nickname argument of setUserInfo carries a value
     * here.
     */
    private fun saveUserData(userProfile: UserProfile) {
        AppPreference.edit().run {
            putString("USER_KEY", userProfile.id).apply()
            putString("USER_PROFILE_URL", userProfile.profileUrl).apply()
        }

        UserData.setUserInfo(null, null, null, userProfile.nickname)
        // The result is set before the dialog, so the caller gets RESULT_OK however the activity
        // ends.
        setResult(Activity.RESULT_OK)

        val messageText = getString(R.string.setting_sub21)
        showSuccessDialog(messageText)
    }

    private fun showBottomSheetDialog() {
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_bottom_photo_sheet, null)
        dialog.setContentView(view)
        dialog.show()

        // Unlike the other two options, the camera option leaves the sheet open. Without
        // permission it goes through checkPermission; otherwise it opens the camera directly.
        view.findViewById<TextView>(R.id.tvBottomPhotoShot).setOnClickListener {

            selectType = CAMERA_TYPE
            if (!KotlinUtils.isGrantedCameraMediaPermissions(
                    this@ProfileSettingActivity,
                    KotlinUtils.PermissionType.CAMERA
                )
            ) {
                checkPermission()
            } else {
                getFromCamera()
            }
        }

        view.findViewById<TextView>(R.id.tvBottomAlbum).setOnClickListener {
            selectType = GALLERY_TYPE
            getFromGallery()
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.tvBottomPhotoBasic).setOnClickListener {
            setDefaultProfile()
            dialog.dismiss()
        }

        // After setContentView and show, the inflated view's parent is the sheet container;
        // dragging it to hidden dismisses the dialog.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dialog.dismiss()
            }

            override fun onSlide(view: View, v: Float) {}
        })
    }

    /**
     * A new output URI is created on every launch. The grant flags let the camera app write to the
     * FileProvider URI. Any exception, such as having no camera app, is ignored.
     */
    private fun getFromCamera() {
        try {
            setImageDefaultUri()
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            cameraImageResultLauncher.launch(intent)
        } catch (e: Exception) {

        }
    }

    private fun setImageDefaultUri() {
        // The name is the current epoch milliseconds plus ".jpg", kept in app-private filesDir.
        val fileName =
            System.currentTimeMillis().toString() + ".jpg"
        val file = File(this.filesDir, fileName)

        // getUriForFile needs a FileProvider with this authority that covers filesDir, and throws
        // otherwise; the catch in getFromCamera absorbs that.
        val contentUri: Uri =
            FileProvider.getUriForFile(
                this,
                "kr.go.tornelin.healthcare.provider",
                file
            )

        imageUri = contentUri
    }

    private fun getFromGallery() {
        try {
            // Picks from external image media; the result goes to galleryImageResultLauncher and
            // then to crop.
            val intent = Intent(Intent.ACTION_PICK)
            intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            galleryImageResultLauncher.launch(intent)
        } catch (e: Exception) {

        }
    }

    /**
     * Only the preview and the state change here. The null path with the flag true is sent when
     * Done is pressed.
     */
    private fun setDefaultProfile() {
        uploadImagePath = null
        isImageChanged = true

        binding.ivProfileImage.setImageResource(R.drawable.img_default_profile)
    }

    /**
     * Grey border and dark text, with the given message shown.
     */
    private fun setNicknameAvailableUI(stringId: Int) {
        binding.etNickname.background = ContextCompat.getDrawable(
            this@ProfileSettingActivity,
            R.drawable.shape_rect8_ffffff_stroke_d8d8d8
        )
        binding.tvNicknameComment.setTextColor(
            ContextCompat.getColor(
                this@ProfileSettingActivity,
                R.color.c_111111
            )
        )
        binding.tvNicknameComment.setText(stringId)
        binding.tvNicknameComment.visibility = View.VISIBLE
    }

    /**
     * Red border and red text, with the given message shown.
     */
    private fun setNicknameUnavailableUI(stringId: Int) {
        binding.etNickname.background = ContextCompat.getDrawable(
            this@ProfileSettingActivity,
            R.drawable.shape_rect8_ffffff_stroke1_ff0000
        )
        binding.tvNicknameComment.setTextColor(
            ContextCompat.getColor(
                this@ProfileSettingActivity,
                R.color.c_ff0000
            )
        )
        binding.tvNicknameComment.setText(stringId)
        binding.tvNicknameComment.visibility = View.VISIBLE
    }

    private fun duplicationCheck(nickname: String) {
        viewModel.checkNicknameDuplicate(nickname)
    }

    /**
     * Only the nickname is compared, so a changed image with an unchanged nickname finishes
     * without a warning.
     */
    private fun checkModify() {
        if (UserData.mNickName != binding.etNickname.text.toString()) {
            val messageText = getString(R.string.change_modify_warning)
            checkModifySavedDialog(messageText)
        } else {
            finish()
        }
    }

    private fun checkModifySavedDialog(messageText: String) {
        CommonTwoButtonDialog().apply {
            setMessageText(messageText)

            setCancelListener(R.string.dialog_close)
            // Confirming discards the edits and finishes; closing keeps the user on the screen.
            setOkListener(R.string.dialog_go_back) {
                this@ProfileSettingActivity.finish()
            }

            showAllowingStateLoss(
                supportFragmentManager,
                ProfileSettingActivity::class.java.name
            )
        }
    }

    private fun checkPermission() {
        // If the camera was denied before and is still not granted, the user is sent toward
        // settings. Otherwise the permission is requested, or the camera opens when it is already
        // granted.
        if (AppPreference.getBoolean("CAMERA_PERMISSION_CHECK_HISTORY", false) &&
            !KotlinUtils.isGrantedPermissions(this, Manifest.permission.CAMERA)
        ) {
            showPermissionDialog(CAMERA_TYPE)
        } else {
            val permissionsList: MutableList<String> = ArrayList()
            addPermission(permissionsList, Manifest.permission.CAMERA)

            if (permissionsList.size > 0) {
                requestPermissions(
                    permissionsList.toTypedArray(),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
                )
            } else {
                getFromCamera()
            }
        }
    }

    /**
     * Adds the permission only when it is not yet granted, so an empty list means nothing needs
     * requesting.
     */
    private fun addPermission(permissionsList: MutableList<String>, permission: String) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission)
        }
    }

    private fun showPermissionDialog(permissionType: Int) {
        // The title and message are chosen by type; every caller here passes CAMERA_TYPE.
        val titleId =
            if (permissionType == CAMERA_TYPE) R.string.permission_sub21 else R.string.permission_sub23
        val messageId =
            if (permissionType == CAMERA_TYPE) R.string.permission_sub22 else R.string.permission_sub24

        CommonTwoButtonDialog().apply {
            setTitleId(titleId)
            setMessageId(messageId)

            setCancelListener(R.string.dialog_close)
            setOkListener(R.string.dialog_setting) {
                // Opens this package's app-details settings screen, where the permission can be
                // turned on by hand.
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:kr.go.tornelin.healthcare")
                    )
                )
            }

            showAllowingStateLoss(this@ProfileSettingActivity.supportFragmentManager, ProfileSettingActivity::class.java.name)
        }
    }

    private fun showPhoneIdentifyDialog(message: String) {
        CommonTwoButtonDialog().apply {
            setMessageText(message)

            setCancelListener(R.string.dialog_next_time)
            // OK starts the phone-change flow with updatePhoneNumberResultLauncher, which
            // refreshes the number on success.
            setOkListener(R.string.dialog_certify) {
                LoginUtil.phoneNumberChange(
                    this@ProfileSettingActivity,
                    updatePhoneNumberResultLauncher
                )
            }

            showAllowingStateLoss(
                this@ProfileSettingActivity.supportFragmentManager,
                ProfileSettingActivity::class.java.name
            )
        }
    }

    private fun showSuccessDialog(message: String) {
        CommonOneButtonDialog().apply {
            setMessageText(message)

            // RESULT_OK was already set by saveUserData, so OK only closes the screen.
            setOkListener(R.string.ok) {
                this@ProfileSettingActivity.finish()
            }

            showAllowingStateLoss(
                this@ProfileSettingActivity.supportFragmentManager,
                ProfileSettingActivity::class.java.name
            )
        }
    }

    private fun showErrorDialog(errorCode: Int) {
        var errorMessage = getString(
            R.string.common_error,
            errorCode
        )
        // Character.toChars turns a code point beyond the 16-bit char range into a surrogate pair
        // before it is appended.
        errorMessage += String(Character.toChars(0x1F625))
        CommonTwoButtonDialog().apply {
            setMessageText(errorMessage)

            // Retry re-sends whatever the fields hold at that moment. Because the dialog is not
            // cancelable, the user must choose retry or cancel.
            setOkListener(R.string.retry) {
                updateUser()
            }
            setCancelListener(R.string.cancle)
            this.isCancelable = false

            showAllowingStateLoss(
                this@ProfileSettingActivity.supportFragmentManager,
                ProfileSettingActivity::class.java.name
            )
        }
    }

    /**
     * Nickname, image path and flag are read at call time, so a retry picks up any edits made
     * since the error.
     */
    private fun updateUser() {
        val nickname = binding.etNickname.text.toString()
        viewModel.updateUser(nickname, uploadImagePath, isImageChanged)
    }

    private fun showProgressDialog() {
        // The isVisible checks keep repeated Loading or Success/Error events from showing or
        // dismissing the single dialog instance twice.
        if (!progressDialog.isVisible) {
            progressDialog.isCancelable = false
            progressDialog.showAllowingStateLoss(
                supportFragmentManager,
                ProfileSettingActivity::class.java.name
            )
        }
    }

    private fun hideProgressDialog() {
        if (progressDialog.isVisible) {
            progressDialog.dismissAllowingStateLoss()
        }
    }
}
