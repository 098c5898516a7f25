/*
 * Shows one photo slot for a given position and lets the user replace it from the camera or
 * gallery, or clear it, reporting each change to a NoonBodyManager. newInstance stores the
 * position and an initial image URL in the arguments. onViewCreated loads that image and makes the
 * camera area open a bottom sheet whose actions start the gallery picker, the camera (after a
 * permission check), or a local and remote delete. The two result callbacks display the picked
 * image, convert it through ImageUploadUtil under a timestamped name, and hand the returned path
 * with the position to the manager. The outputFileUri and currentCameraName fields are written by
 * getFromCamera and read back by the camera callback.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.CommonDialogV2
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.common.util.ImageUploadUtil
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.databinding.DialogBottomPhotoSheetBinding
import kr.go.tornelin.healthcare.databinding.FragmentNoonbodyBinding
import kr.go.tornelin.healthcare.v2.presentation.calendar.manager.NoonBodyManager
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber
import java.io.File

class NoonBodyFragment : Fragment() {
    /**
     * Assigned only in getFromCamera; reading it before that throws
     * UninitializedPropertyAccessException, which the camera callback's try/catch logs.
     */
    private lateinit var outputFileUri: Uri
    private lateinit var bottomPhotoBinding: DialogBottomPhotoSheetBinding
    private lateinit var bottomPhotoDialog: BottomSheetDialog
    /**
     * Bare file name (current millis plus ".jpg", e.g. "1234567890123.jpg") of the temporary
     * capture under filesDir, later used to find and delete that file.
     */
    private var currentCameraName: String? = null
    private var selectType: Int? = 0
    /**
     * Stays null until setNoonBodyManager is called, and every use goes through ?., so until then
     * picks and deletes update only the view.
     */
    private var noonBodyManager: NoonBodyManager? = null
    private var _binding: FragmentNoonbodyBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroy has cleared _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        Timber.v("onCreateView")
        _binding = FragmentNoonbodyBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        initImageViews()
        initListener()
    }

    override fun onDestroy() {
        Timber.v("onDestroy")
        // From here on, any access through binding throws.
        _binding = null
        super.onDestroy()
    }

    fun setNoonBodyManager(noonBodyManager: NoonBodyManager) {
        this.noonBodyManager = noonBodyManager
    }

    private fun initImageViews() {
        val imageUrl = arguments?.getString(IMAGE_BUNDLE_KEY)
        Timber.v("initImageViews : $imageUrl")
        // A null or empty URL leaves the placeholder icon and text visible.
        if (imageUrl.isNullOrEmpty().not()) {
            val uri = Uri.parse(imageUrl)
            setImageToView(uri)
        }
    }

    private fun initListener() {
        binding.clNoonBodyCamera.setOnClickListener {
            makePhotoBottomSheetDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            // CAMERA is seeded as granted, and each returned entry overwrites its key, so only an
            // explicit non-granted CAMERA result takes the denial branch.
            val perms = HashMap<String, Int>()
            // Initial
            perms[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
            // Fill with results
            for (i in permissions.indices) perms[permissions[i]] = grantResults[i]

            // 퍼미션 확인
            // CAMERA = 카메라
            if (perms[Manifest.permission.CAMERA] == null || perms[Manifest.permission.CAMERA] != PackageManager.PERMISSION_GRANTED) {
                // Recording the denial makes checkPermission go straight to the settings dialog on
                // the next attempt instead of requesting again.
                AppPreference.edit().putBoolean("CAMERA_PERMISSION_CHECK_HISTORY", true).apply()
                showCommonDialog(CAMERA_TYPE)
                return
            }
            getFromCamera()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Make photo bottom sheet dialog
     */
    private fun makePhotoBottomSheetDialog() {
        // A new dialog and binding are built on every tap, replacing the previous lateinit
        // instances.
        bottomPhotoDialog = BottomSheetDialog(requireContext())
        bottomPhotoDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomPhotoBinding =
            DialogBottomPhotoSheetBinding.inflate(
                layoutInflater, null, false
            )
        bottomPhotoDialog.setContentView(bottomPhotoBinding.root)
        // The third option is relabelled here, and its handler below deletes the image instead of
        // setting a default one.
        bottomPhotoBinding.tvBottomPhotoBasic.text = "삭제하기"
        bottomPhotoDialog.show()

        // 앨범에서 가져오기
        bottomPhotoBinding.tvBottomAlbum.setOnClickListener {
            selectType = GALLERY_TYPE
            getFromGallery()
            bottomPhotoDialog.dismiss()
        }
        // 사진촬영 하기
        bottomPhotoBinding.tvBottomPhotoShot.setOnClickListener {
            selectType = CAMERA_TYPE
            // Without the camera grant the request flow runs, and getFromCamera is reached from
            // onRequestPermissionsResult; otherwise the camera opens right away.
            if (KotlinUtils.isGrantedCameraMediaPermissions(
                    requireContext(), KotlinUtils.PermissionType.CAMERA
                ).not()
            ) {
                checkPermission()
            } else {
                getFromCamera()
            }
            bottomPhotoDialog.dismiss()
        }
        // 기본이미지로 변경하기
        bottomPhotoBinding.tvBottomPhotoBasic.setOnClickListener {
            // 서버에 저장된 이미지를 삭제한다.
            deleteRemoteImage()
            // 로컬에 저장된 이미지파일을 삭제한다.
            deleteLocalImage()
            bottomPhotoDialog.dismiss()
        }
    }

    /**
     * 퍼미션 체크
     *
     */
    private fun checkPermission() {
        // Both conditions must hold: an earlier denial was recorded and the permission is still
        // missing; then only the settings dialog is shown.
        if (AppPreference.getBoolean("CAMERA_PERMISSION_CHECK_HISTORY", false) && !KotlinUtils.isGrantedPermissions(
                requireContext(), Manifest.permission.CAMERA
            )
        ) {
            showCommonDialog(CAMERA_TYPE)
            return
        }

        // The list ends up with CAMERA only when it is not yet granted; if it stays empty the
        // camera opens with no request.
        val permissions = mutableListOf<String>()
        addPermission(permissions, Manifest.permission.CAMERA)

        if (permissions.size > 0) {
            requestPermissions(
                permissions.toTypedArray(), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
            )
        } else {
            getFromCamera()
        }
    }

    /**
     * 카메라로 사진 가져오기
     */
    private fun getFromCamera() {
        try {
            // Naming by millisecond timestamp gives each capture its own file in filesDir.
            currentCameraName = System.currentTimeMillis().toString() + ".jpg"
            val fCamera = File(requireActivity().filesDir, currentCameraName!!)

            // The authority string has to match a FileProvider declared in the manifest, or
            // getUriForFile throws and the catch below logs it.
            outputFileUri = FileProvider.getUriForFile(
                requireContext(),
                "kr.go.tornelin.healthcare.provider",
                fCamera
            )

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
            // The grant flags let the external camera app write the photo into this content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraImageResultLauncher.launch(intent)

        } catch (e: Exception) {
            // Failures are only logged; the user sees no message.
            CLog.e(e.toString())
        }
    }

    /**
     * 앨범에서 가져오기
     */
    private fun getFromGallery() {
        try {
            // The chosen image's content URI returns through galleryImageResultLauncher.
            val intent = Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            galleryImageResultLauncher.launch(intent)
        } catch (e: Exception) {
            CLog.e(e.toString())
        }
    }

    /**
     * 로컬에 임시로 저장한 이미지들을 삭제한다.
     */
    private fun deleteLocalImage() {
        // Clearing Glide's request first stops a load still in flight from drawing over the
        // emptied view.
        Glide.with(this).clear(binding.ivNoonBodyMainImage)
        binding.ivNoonBodyMainImage.setImageDrawable(null)
        
        // Brings back the placeholder that setImageToView hid.
        binding.ivNoonBodyCamera.visibility = View.VISIBLE
        binding.tvNoonBodyPicture.visibility = View.VISIBLE
    }

    /**
     * 서버에 등록되어 있는 이미지를 삭제한다.
     */
    private fun deleteRemoteImage() {
        // Falls back to position 0 when the fragment has no arguments.
        val position = arguments?.getInt(POSITION_BUNDLE_KEY) ?: 0
        noonBodyManager?.deleteImage(position)
    }

    private fun setImageToView(imageUri: Uri) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // image.
        val radius = resources.getDimensionPixelSize(R.dimen.padding_5)
        Glide.with(this)
            .load(imageUri)
            .transform(
                CenterCrop(),
                RoundedCorners(radius)
            )
            .into(binding.ivNoonBodyMainImage)

        // INVISIBLE rather than GONE keeps the placeholders' layout space, so the layout does not
        // shift.
        binding.ivNoonBodyCamera.visibility = View.INVISIBLE
        binding.tvNoonBodyPicture.visibility = View.INVISIBLE
    }

    private fun showCommonDialog(type: Int) {
        // Only CAMERA_TYPE is passed in by the calls shown; any other type picks the second pair
        // of strings.
        val titleId = if (type == CAMERA_TYPE) R.string.permission_sub21 else R.string.permission_sub23
        val messageId = if (type == CAMERA_TYPE) R.string.permission_sub22 else R.string.permission_sub24

        val dialog =
            CommonDialogV2().apply {
                setTitleId(titleId)
                setMessageId(messageId)
                setCancelListener(R.string.dialog_close) {
                }
                // OK opens this app's system settings page, where the user can grant the
                // permission by hand.
                setOkListener(R.string.dialog_setting) {
                    this@apply.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:kr.go.tornelin.healthcare")
                        )
                    )
                }
            }
        // Shown through parentFragmentManager under the "PERMISSION_DIALOG" tag.
        dialog.show(parentFragmentManager, "PERMISSION_DIALOG")
    }

    /**
     * addPermission
     * @param permissionsList List<String>
     * @param permission String
     */
    private fun addPermission(
        permissionsList: MutableList<String>,
        permission: String,
    ) {
        // Adds the permission only when it is not yet granted, so the caller can tell from an
        // empty list that nothing needs requesting.
        if (PermissionChecker.checkSelfPermission(
                requireContext(), permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionsList.add(permission)
        }
    }

    // Image 파일명에 현재시간 붙이기
    private fun generateTimestampedImageName(
        originalName: String,
        dateFormatPattern: String = "yyyyMMddHHmmss"
    ): String {
        // 현재시간을 지정된 형식의 문자열로 변환
        val dateFormatter = DateTimeFormat.forPattern(dateFormatPattern)
        // With the default pattern this is 14 digits, year down to seconds.
        val nowDateTimeString = DateTime.now().toString(dateFormatter)

        // 원본 파일명에서 확장자 분리
        val lastDotPosition = originalName.lastIndexOf('.')
        // For "noon_image.jpg" the last dot is at index 10, giving "noon_image" and ".jpg", so the
        // result is "noon_image_" plus the 14 digits plus ".jpg"; a name without a dot makes
        // lastIndexOf return -1 and substring throw.
        val fileNameWithoutExtension = originalName.substring(0, lastDotPosition)
        val extension = originalName.substring(lastDotPosition)

        // 원본 파일명에 시간 정보를 붙이기
        return "${fileNameWithoutExtension}_$nowDateTimeString$extension"
    }

    // 카메라로 찍은 후 가져오기
    private val cameraImageResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Both launchers are registered as property initializers, during construction,
                // which the Activity Result API requires to happen before the fragment is created.
                try {
                    if (outputFileUri != Uri.EMPTY) {
                        setImageToView(outputFileUri)
                        // Shadows the field with an empty default so the null case skips
                        // conversion below.
                        val currentCameraName = currentCameraName ?: ""
                        val position = arguments?.getInt(POSITION_BUNDLE_KEY) ?: 0
                        if (currentCameraName.isNotEmpty()) {
                            // The capture is converted under a fresh timestamped name, then the
                            // temporary file is deleted whether or not a path came back.
                            val file = File(requireActivity().filesDir, currentCameraName)
                            val internalBitmapFilePath = ImageUploadUtil.getInternalBitmapFilePath(
                                requireContext(),
                                generateTimestampedImageName("noon_image.jpg"),
                                file.absolutePath
                            )
                            file.delete()
                            if (internalBitmapFilePath != null) {
                                // The manager is told only when conversion produced a path.
                                noonBodyManager?.addImagePath(position, internalBitmapFilePath)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

    // 갤러리에서 가져오기
    private val galleryImageResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                try {
                    // A missing result URI becomes Uri.EMPTY, which is still passed to the view
                    // and the converter; any exception is logged.
                    val data: Uri = result.data?.data ?: Uri.EMPTY
                    val position = arguments?.getInt(POSITION_BUNDLE_KEY) ?: 0
                    setImageToView(data)
                    // Unlike the camera path, this passes the content URI as a string to
                    // getInternalBitmapPath rather than a file path.
                    val internalBitmapPath = ImageUploadUtil.getInternalBitmapPath(
                        requireContext(),
                        generateTimestampedImageName("noon_image.jpg"),
                        data.toString()
                    )
                    if (internalBitmapPath != null) {
                        noonBodyManager?.addImagePath(position, internalBitmapPath)
                    }
                } catch (e: Exception) {
                    CLog.e(e.toString())
                }
            }
        }

    /**
     * The type constants tell showCommonDialog which strings to use, and 777 ties
     * requestPermissions to onRequestPermissionsResult.
     */
    companion object {
        const val CAMERA_TYPE = 100
        const val GALLERY_TYPE = 200
        const val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 777
        private const val POSITION_BUNDLE_KEY = "position"
        private const val IMAGE_BUNDLE_KEY = "image"

        fun newInstance(
            position: Int,
            imageUrl: String
        ) = NoonBodyFragment().apply {
            // Position and URL go into arguments, which Android restores with the fragment after
            // recreation, while the manager set through setNoonBodyManager is not restored.
            val args = Bundle()
            args.putInt(POSITION_BUNDLE_KEY, position)
            args.putString(IMAGE_BUNDLE_KEY, imageUrl)
            arguments = args
        }
    }
}
