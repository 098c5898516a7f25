/*
 * Runs the screen for writing a health counseling post, which has a title, body text, a category
 * and up to 10 photos. Text edits go into the view model, and its state flows are written back
 * into the views. The title and body are only rewritten when they differ, so the text watchers do
 * not loop. Photos are picked from the gallery or taken with the camera through the bottom sheets.
 * The two result launchers then copy each image to an internal path and add it to the view model,
 * and view model effects drive the progress dialog, the error dialogs and finishing with
 * RESULT_OK.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.write

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.CommonDialogV2
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.common.util.ImageUploadUtil
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.databinding.ActivityHealthCounselingsWriteBinding
import kr.go.tornelin.healthcare.databinding.DialogBottomPhotoSheetBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.extension.hideKeyboard
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

class HealthCounselingsWriteActivity: BindActivity<ActivityHealthCounselingsWriteBinding>(), AppBarLayout {

    private val viewModel: HealthCounselingsWriteViewModel by viewModels()
    /**
     * Holds the absolute path of the file handed to the camera app in getFromCamera; the camera
     * result reads it back, and while it is null the result is ignored.
     */
    private var currentCameraName: String? = null
    /**
     * The dialog is not cancellable, so it stays up from the UpLoading effect until a success or
     * error effect dismisses it.
     */
    private val progressDialog: ProgressBasicDialog by lazy {
        ProgressBasicDialog(this).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }
    /**
     * The picker returns either a single uri in data or several in clipData, so the two cases are
     * handled separately.
     */
    private val galleryImageResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != RESULT_OK) {
            return@registerForActivityResult
        }
        try {
            Timber.v(" • gallery : ${it.data}")
            if (it.data?.data != null) { // 단일 이미지 접근
                val uri: Uri = it.data?.data ?: return@registerForActivityResult
                // makeAddPhotoBottomSheetDialog already refuses to open the picker at 10 photos,
                // before this check is reached.
                if ((viewModel.getPhotoCount()) > 10) {
                    showToast("사진은 최대 10장만 가능합니다")
                    return@registerForActivityResult
                }

                val fileName = generateTimestampedImageName("album.jpg")
                // The copy returns null when it yields no path, and in that case nothing is added.
                val pathName: String = ImageUploadUtil.getInternalBitmapUriPath(
                    this@HealthCounselingsWriteActivity,
                    fileName,
                    uri.toString(),
                    true
                ) ?: return@registerForActivityResult
                viewModel.addPhoto(pathName)
            } else {
                val data = it.data?.clipData ?: return@registerForActivityResult
                val count = data.itemCount
                Timber.v("count : $count")
                // A selection is taken whole or not at all: with 7 photos attached and 4 picked, 7
                // + 4 = 11 > 10, so the toast shows and none of the 4 are added.
                if ((viewModel.getPhotoCount() + count) > 10) {
                    showToast("사진은 최대 10장만 가능합니다")
                    return@registerForActivityResult
                }

                (0 until count).forEach { i ->
                    val uri: Uri = data.getItemAt(i).uri
                    Timber.v(" • i : $uri")
                    // 각 이미지 저장
                    val fileName = generateTimestampedImageName("album.jpg")
                    // Each item is copied on its own, so an item whose copy returns null is
                    // skipped while the rest are still added.
                    ImageUploadUtil.getInternalBitmapUriPath(
                        this@HealthCounselingsWriteActivity,
                        fileName,
                        uri.toString()
                    )?.let { pathName ->
                        viewModel.addPhoto(pathName)
                    }
                }
            }
        } catch (e: Exception) {
            // Photos added before the exception stay in the view model.
            Timber.e(e.toString())
        }
    }

    /**
     * The camera wrote its output to currentCameraName, so that file is copied to an internal file
     * named camera_<timestamp>.jpg.
     */
    private val cameraImageResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != RESULT_OK) {
            return@registerForActivityResult
        }

        try {
            val imgFile = File(currentCameraName ?: return@registerForActivityResult)
            val fileName = generateTimestampedImageName("camera.jpg")
            val selectedPhoto: String? = ImageUploadUtil.getInternalBitmapFilePath(this, fileName, imgFile.absolutePath)
            // The camera's own file is deleted whether or not the copy produced a path.
            imgFile.delete()
            Timber.v(" • selectedPhoto : $selectedPhoto")
            if (selectedPhoto != null) {
                viewModel.addPhoto(selectedPhoto)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    private var selectType: Int? = 0
    /**
     * Both bottom sheet fields are replaced each time a sheet opens, and the click listeners
     * dismiss whichever sheet was created last.
     */
    private lateinit var bottomPhotoDialog: BottomSheetDialog
    private lateinit var bottomPhotoBinding: DialogBottomPhotoSheetBinding

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = binding.clAppBar

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()
        // Views are set up before collecting, so both adapters exist when the flows first emit;
        // the as? casts in collectState would otherwise skip submitList.
        initViews()
        collectState()
        collectEffect()
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityHealthCounselingsWriteBinding {
        Timber.v("setBinding")
        return ActivityHealthCounselingsWriteBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        Timber.v("onDestroy")
        super.onDestroy()
        // Photos are cleared only when the screen really finishes, so a rotation keeps the
        // attached photos in the view model, which outlives the activity.
        if (!isChangingConfigurations) {
            viewModel.clearPhotos()
        }
    }

    private fun initViews() {
        Timber.v("initViews")
        initEditText()
        initAppBarLayout()
        initRecyclerView()
        initPhoto()
        initCounselingButton()
    }

    private fun collectState() {
        Timber.v("collectState")
        // flowWithLifecycle stops collection while the activity is below STARTED and resumes it on
        // return, when the latest value is emitted again.
        viewModel.title.flowWithLifecycle(lifecycle).onEach { title ->
            Timber.v(" • title : ${binding.etCounselingTitle.text}")
            // setTextString skips equal text, so the value that came from the watcher is not set
            // back into the field.
            binding.etCounselingTitle.setTextString(title)
        }.launchIn(lifecycleScope)

        viewModel.content.flowWithLifecycle(lifecycle).onEach { content ->
            binding.etCounselingContent.setTextString(content)
        }.launchIn(lifecycleScope)

        viewModel.categories.flowWithLifecycle(lifecycle).onEach { categories ->
            Timber.v(" • categories : $categories")
            with(binding.rvCounselingCategory) {
                (adapter as? HealthCounselingsWriteCategoryAdapter)?.submitList(categories)
            }
        }.launchIn(lifecycleScope)

        viewModel.photos.flowWithLifecycle(lifecycle).onEach { photos ->
            Timber.v(" • photo : ${photos.size}, $photos")

            CoroutineScope(Dispatchers.Main).launch {
                (binding.rvCounselingPhoto.adapter as? HealthCounselingsWritePhotoAdapter)?.submitList(photos.toList())
                // The counter shows viewModel.getPhotoCount(), for example "사진선택(3/10)" with three
                // photos.
                binding.tvCounselingPhoto.text = "사진선택(${viewModel.getPhotoCount()}/10)"
            }
        }.launchIn(lifecycleScope)

        viewModel.isEnabledWrite.flowWithLifecycle(lifecycle).onEach { isEnabled ->
            binding.tvCounseling.isEnabled = isEnabled
        }.launchIn(lifecycleScope)
    }

    private fun collectEffect() {
        Timber.v("collectEffect")
        // Effects are collected without flowWithLifecycle, so they are handled for as long as
        // lifecycleScope is active.
        viewModel.effect.onEach { effect ->
            when (effect) {
                is HealthCounselingsWriteEffect.UpLoading -> {
                    progressDialog.show()
                }

                is HealthCounselingsWriteEffect.ShowWriteNetworkErrorPopup -> {
                    progressDialog.dismiss()
                    showErrorDialog(effect.errorCode) { }
                }
                is HealthCounselingsWriteEffect.ShowWriteCommonErrorPopup -> {
                    progressDialog.dismiss()
                    showErrorDialog { }
                }
                is HealthCounselingsWriteEffect.SuccessExit -> {
                    progressDialog.dismiss()
                    // The result is set before finish so that the caller receives RESULT_OK.
                    setResult(RESULT_OK)
                    finish()
                }
                is HealthCounselingsWriteEffect.SetDefaultCategory -> {
                    // 해당 액티비티의 생명주기에 카테고리 텍스트가 필요할 경우 setDefaultCategory 설정하여 사용.
                    setDefaultCategory()
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun initAppBarLayout() {
        setAppBarHeight(48)
        setAppBarTitleText(R.string.health_counselings_write_appbar_title)
        addMenuToLeft(AppBarMenu.IconStyle(R.drawable.ic_back, onClick = { onBackPressedDispatcher.onBackPressed() }))
    }

    /**
     * A touch outside the focused view's visible rectangle hides the keyboard and clears focus;
     * the event is still passed on to the views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        currentFocus?.let { focus ->
            Rect().let { rect ->
                focus.getGlobalVisibleRect(rect)

                // A null event is treated as a touch at (0, 0).
                if(!rect.contains(ev?.x?.toInt() ?: 0, ev?.y?.toInt() ?: 0)) {
                    hideKeyboard()

                    focus.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // region ------------------------------------------------------------------------- Implements for init Views

    /**
     * EditText 관련 초기화 및 리스너 처리
     */
    private fun initEditText() {
        binding.etCounselingTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // A null Editable is sent to the view model as an empty string.
                viewModel.onTitleChanged(editable?.toString() ?: "")
            }
        })

        binding.etCounselingContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onContentChanged(editable?.toString() ?: "")
            }
        })
    }

    /**
     * RecyclerView 관련 초기화 및 리스너 처리
     */
    private fun initRecyclerView() {
        // A tapped category is reported to the view model by its name only; the list itself comes
        // back through the categories flow.
        binding.rvCounselingCategory.adapter = HealthCounselingsWriteCategoryAdapter(
            onClick = { category ->
                viewModel.onClickCategory(category.name)
            }
        )
    }

    private fun initPhoto() {
        binding.rvCounselingPhoto.adapter = HealthCounselingsWritePhotoAdapter(onClick = { photo ->
            if (photo.localPath == HealthCounselingsWriteViewModel.SELECTOR) {
                makeAddPhotoBottomSheetDialog()
            } else {
                makeRemovePhotoBottomSheetDialog(photo.localPath)
            }
        })
    }
    // endregion ------------------------------------------------------------------------- Implements for init Views

    /**
     * 건강 상담 작성 버튼 초기화 및 리스너 처리
     */
    private fun initCounselingButton() {
        binding.tvCounseling.setOnClickListener {
            viewModel.onClickWrite()
        }
    }

    private fun setDefaultCategory() {
        // Runs on the SetDefaultCategory effect and hands the category names from the string array
        // to the view model.
        val defaultCategories = resources.getStringArray(R.array.health_counselings_default_categories).toList()
        viewModel.setCategory(defaultCategories)
    }

    /**
     * Sets the text only when it differs and then moves the cursor to the end. This keeps the
     * cursor from jumping while the user types, and stops afterTextChanged from sending the same
     * value back.
     */
    private fun EditText.setTextString(text: String) {
        if (this.text.toString() == text) return

        setText(text)
        setSelection(this.text.length)
    }

    private fun getFromGallery() {
        try {
            val limit = 10

            // With 6 photos attached, 10 - 6 = 4, so the system photo picker allows at most 4
            // selections.
            val remainedPhoto = limit - (viewModel.getPhotoCount())
            Timber.v(" • remained photo : $remainedPhoto")
            // ACTION_PICK_IMAGES exists on API 33, and also on API 30 and up when the R SDK
            // extension is version 2 or later.
            val intent: Intent = when (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(
                android.os.Build.VERSION_CODES.R) >= 2) {
                true -> {
                    // EXTRA_PICK_IMAGES_MAX must be greater than 1, so when only one slot is left
                    // the single-pick ACTION_PICK intent is used instead.
                    if (remainedPhoto > 1) {
                        Timber.v(" • ACTION_PICK_IMAGES : Added in API level 33 Also in R Extensions 2")
                        Intent(MediaStore.ACTION_PICK_IMAGES, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                            //MediaStore.ACTION_PICK_IMAGES intent를 실행하여 이미지 선택창을 구동했을때 최대 선택 제한 개수를 지정할 수 있다.
                            putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, remainedPhoto)
                            //기존 이미지 선택창의 경우, 시스템 자체에서 복수선택을 금지한다. ACTION_PICK_IMAGES를 사용하는 경우 이를 우회하게 해준다.
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        }
                    } else {
                        Timber.v(" • ACTION_PICK")
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    }
                }
                false -> {
                    Timber.v(" • [OLD] ACTION_PICK")
                    // Older devices always use ACTION_PICK, which returns one image in data.
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                }
            }

            intent.apply {
                type = "image/*"
            }
            // The selected images come back through galleryImageResultLauncher.
            galleryImageResultLauncher.launch(intent)
        } catch (e: Exception) {
            // The catch covers cases such as no activity being able to handle the intent.
            CLog.e(e.toString())
            // ex) ActivityNotFoundException
        }
    }

    private fun makeAddPhotoBottomSheetDialog() {
        // At 10 photos the sheet is not opened at all.
        if ((viewModel.getPhotoCount()) >= 10) {
            showToast("더 이상 사진을 첨부할 수 없어요")
            return
        }

        bottomPhotoDialog = BottomSheetDialog(this).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        bottomPhotoBinding = DialogBottomPhotoSheetBinding.inflate(layoutInflater, null, false)
        bottomPhotoDialog.setContentView(bottomPhotoBinding.root)
        bottomPhotoBinding.tvBottomPhotoBasic.visibility = View.GONE
        bottomPhotoDialog.show()

        bottomPhotoBinding.tvBottomAlbum.setOnClickListener {
            selectType = 200
            getFromGallery()
            bottomPhotoDialog.dismiss()
        }
        bottomPhotoBinding.tvBottomPhotoShot.setOnClickListener {
            selectType = 100
            // The camera opens at once when the permission is already granted; otherwise
            // checkPermission decides whether to request it or send the user to settings.
            if (KotlinUtils.isGrantedCameraMediaPermissions(this, KotlinUtils.PermissionType.CAMERA).not()) {
                checkPermission()
            } else {
                getFromCamera()
            }
            bottomPhotoDialog.dismiss()
        }
    }

    private fun makeRemovePhotoBottomSheetDialog(path: String) {
        bottomPhotoDialog = BottomSheetDialog(this).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The same sheet layout is reused, with its two buttons relabelled to view and delete.
        bottomPhotoBinding = DialogBottomPhotoSheetBinding.inflate(layoutInflater, null, false)
        bottomPhotoDialog.setContentView(bottomPhotoBinding.root)
        bottomPhotoBinding.tvBottomAlbum.text = "크게보기"
        bottomPhotoBinding.tvBottomPhotoShot.text = "삭제하기"
        bottomPhotoBinding.tvBottomPhotoBasic.visibility = View.GONE
        bottomPhotoDialog.show()

        bottomPhotoBinding.tvBottomAlbum.setOnClickListener {
            try {
                Timber.v("path : $path")

                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // getUriForFile needs the authority to match a declared FileProvider and the
                    // file to sit under its configured paths. If either fails, the exception is
                    // caught below and the sheet still closes.
                    setDataAndType(FileProvider.getUriForFile(this@HealthCounselingsWriteActivity, "kr.go.tornelin.healthcare.provider", File(path)), "image/*")
                    // The read grant lets the viewer app open the content uri.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                startActivity(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
            bottomPhotoDialog.dismiss()
        }
        bottomPhotoBinding.tvBottomPhotoShot.setOnClickListener {
            // Removal is keyed by the local path, which is the same path that addPhoto received.
            viewModel.removePhoto(path)
            bottomPhotoDialog.dismiss()
        }
    }

    private fun checkPermission() {
        // When the stored history flag is true and the camera is still not granted, the settings
        // dialog opens instead of the permission request.
        val check = AppPreference.getBoolean("CAMERA_PERMISSION_CHECK_HISTORY", false)
        if (check && KotlinUtils.isGrantedPermissions(this, Manifest.permission.CAMERA).not()) {
            showCommonDialog(100)
        } else {
            val permissionsList = mutableListOf<String>()
            addPermission(permissionsList, Manifest.permission.CAMERA)

            when {
                permissionsList.isNotEmpty() -> {
                    // The request uses code 777; if the permission is already granted the list is
                    // empty and the camera opens directly.
                    requestPermissions(permissionsList.toTypedArray(), 777)
                }
                else -> {
                    getFromCamera()
                }

            }
        }
    }

    /**
     * Adds the permission to the list only when it is not yet granted, so an empty list means
     * nothing needs requesting.
     */
    private fun addPermission(permissionsList: MutableList<String>, permission: String) {
        if (PermissionChecker.checkSelfPermission(this, permission) != PermissionChecker.PERMISSION_GRANTED) {
            permissionsList.add(permission)
        }
    }

    private fun getFromCamera() {
        try {
            val file =
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    File(CommonUtil.getCounselingPath() + generateTimestampedImageName("camera.jpg"))
                }
                else {
                    File(filesDir, generateTimestampedImageName("camera.jpg"))
                }

            // The path is stored before launching so that cameraImageResultLauncher can find the
            // written file.
            currentCameraName = file.absolutePath
            Timber.v("getFromCamera : $currentCameraName")
            val fileProvider = FileProvider.getUriForFile(
                this, "kr.go.tornelin.healthcare.provider", file
            )

            Intent(MediaStore.ACTION_IMAGE_CAPTURE).run {
                // EXTRA_OUTPUT tells the camera app to write the full image to the FileProvider
                // uri, and the read and write grants let it do so.
                putExtra(MediaStore.EXTRA_OUTPUT, fileProvider)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                cameraImageResultLauncher.launch(this)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun showCommonDialog(permissionType: Int) {
        // Type 100 selects the camera title and message strings, and any other value selects the
        // second pair.
        val titleRes = if (permissionType == 100) R.string.permission_sub21 else R.string.permission_sub23
        val messageRes = if (permissionType == 100) R.string.permission_sub22 else R.string.permission_sub24
        val dialog = CommonDialogV2().apply {
            setTitleId(titleRes)
            setMessageId(messageRes)
            setCancelListener(R.string.dialog_close) {

            }
            setOkListener(R.string.dialog_setting) {
                // The settings button opens this app's details page, where the user can grant the
                // permission by hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:kr.go.tornelin.healthcare"))
                startActivity(intent)
            }
        }
        // showAllowingStateLoss lets the dialog be shown even after the activity state has been
        // saved.
        dialog.showAllowingStateLoss(supportFragmentManager, "PERMISSION_DIALOG")
    }

    /**
     * Inserts a timestamp before the extension: "album.jpg" becomes "album_" plus the
     * yyMMdd_HHmmss_SSS time plus ".jpg". The name must contain a '.', because with lastIndexOf
     * returning -1 the substring call would throw.
     */
    private fun generateTimestampedImageName(originalName: String): String {
        val formatter = DateTimeFormat.forPattern("yyMMdd_HHmmss_SSS")
        val currentTimestamp = DateTime.now().toString(formatter)

        val fileNameExtensionIndex = originalName.lastIndexOf('.')
        val baseName = originalName.substring(0, fileNameExtensionIndex)
        val extension = originalName.substring(fileNameExtensionIndex)

        return "$baseName" + "_" + "$currentTimestamp" + "$extension"
    }
}
