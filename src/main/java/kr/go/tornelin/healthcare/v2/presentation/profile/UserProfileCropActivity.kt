/*
 * Crops a profile image. initData reads the source URI and options from the bundle built by
 * ProfileCropImageContract, and initViews starts loading the image asynchronously. The save button
 * then asks the crop view to produce the crop. The view's completion callbacks are registered only
 * between onStart and onStop, and they feed setResult. setResult packs a CropImage.ActivityResult
 * into the result intent and finishes. Closing with the close icon finishes without setting a
 * result, which the contract reads as cancelled.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

import java.io.File
import java.io.IOException

import kr.go.tornelin.healthcare.databinding.ActivityCropImageBinding

class UserProfileCropActivity : AppCompatActivity(), CropImageView.OnCropImageCompleteListener, CropImageView.OnSetImageUriCompleteListener {

    private val binding: ActivityCropImageBinding by lazy {
        ActivityCropImageBinding.inflate(layoutInflater)
    }

    private lateinit var cropImageUri: Uri

    private lateinit var options: CropImageOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initData()
        initViews()
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        setResult(result.uriContent, result.error, result.sampleSize)
    }

    /**
     * On a successful load, the initial crop rectangle and rotation from the options are applied;
     * a load error ends the screen with that error and a sample size of 1.
     */
    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        if (error == null) {
            if (options.initialCropWindowRectangle != null) {
                binding.cropImageView.cropRect = options.initialCropWindowRectangle
            }
            // Only rotations of 0 or more are applied, so a negative value leaves the view's
            // rotation unchanged.
            if (options.initialRotation > -1) {
                binding.cropImageView.rotatedDegrees = options.initialRotation
            }
        } else {
            setResult(null, error, 1)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.cropImageView.setOnSetImageUriCompleteListener(this)
        binding.cropImageView.setOnCropImageCompleteListener(this)
    }

    /**
     * Listeners are detached while stopped so completion callbacks do not reach the activity
     * outside its started state.
     */
    override fun onStop() {
        super.onStop()
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        binding.cropImageView.setOnCropImageCompleteListener(null)
    }

    private fun initData() {
        val bundle = this.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")

        // A missing bundle or entry falls back to Uri.EMPTY and default options, so both lateinit
        // fields are set before initViews reads them.
        cropImageUri = (bundle?.getParcelable("CROP_IMAGE_EXTRA_SOURCE") as Uri?) ?: Uri.EMPTY
        options = (bundle?.getParcelable("CROP_IMAGE_EXTRA_OPTIONS") as CropImageOptions?) ?: CropImageOptions()
    }

    private fun initViews() {
        binding.cropImageView.setImageUriAsync(cropImageUri)
        binding.btSave.setOnClickListener { cropImage() }
        binding.ivClose.setOnClickListener { finish() }
    }

    private fun cropImage() {
        // With noOutputImage set, no file is written and the result carries only the view's crop
        // geometry with a null URI.
        if (options.noOutputImage) {
            setResult(null, null, 1)
        } else {
            // If no output file can be created, Uri.EMPTY is passed to the crop call instead.
            val outputUri = getOutputUri() ?: Uri.EMPTY
            binding.cropImageView.croppedImageAsync(
                options.outputCompressFormat,
                options.outputCompressQuality,
                options.outputRequestWidth,
                options.outputRequestHeight,
                options.outputRequestSizeOptions,
                outputUri,
            )
        }
    }

    /**
     * Shared by both completion callbacks and the no-output path; each call ends the screen.
     */
    private fun setResult(uri: Uri?, error: Exception?, sampleSize: Int) {
        // 204 is the cropper's error result code
        setResult(if (error == null) AppCompatActivity.RESULT_OK else CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, getResultIntent(uri, error, sampleSize))
        finish()
    }

    private fun getResultIntent(uri: Uri?, error: Exception?, sampleSize: Int): Intent {
        val result = CropImage.ActivityResult(
            binding.cropImageView.imageUri, uri,
            error,
            binding.cropImageView.cropPoints,
            binding.cropImageView.cropRect,
            binding.cropImageView.rotatedDegrees,
            binding.cropImageView.wholeImageRect,
            sampleSize,
        )
        // The original launch extras are copied back alongside the result, which goes under the
        // key parseResult reads.
        return Intent().apply {
            putExtras(intent)
            putExtra("CROP_IMAGE_EXTRA_RESULT", result)
        }
    }

    // Without a custom output uri, a temp file in the cache dir is used
    private fun getOutputUri(): Uri? = options.customOutputUri?.takeIf { it != Uri.EMPTY }
        ?: try {
            // The extension follows the compress format, and any format other than JPEG or PNG
            // gets .webp.
            val matchExt = when (options.outputCompressFormat) {
                Bitmap.CompressFormat.JPEG -> ".jpg"
                Bitmap.CompressFormat.PNG -> ".png"
                else -> ".webp"
            }
            Uri.fromFile(File.createTempFile("cropped", matchExt, cacheDir))
        } catch (_: IOException) {
            // A failure to create the file yields null, which cropImage replaces with Uri.EMPTY.
            null
        }
}
