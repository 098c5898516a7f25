/*
 * Launches UserProfileCropActivity in place of the cropper library's own crop screen. It packs the
 * source URI and crop options into a bundle under the keys that activity reads in initData. It
 * then turns the returned intent back into a crop result.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

class ProfileCropImageContract :
    ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {

    override fun createIntent(
        context: Context,
        input: CropImageContractOptions,
    ): Intent = Intent(context, UserProfileCropActivity::class.java).apply {
        putExtra(
            "CROP_IMAGE_EXTRA_BUNDLE",
            Bundle(2).apply {
                putParcelable("CROP_IMAGE_EXTRA_SOURCE", input.uri)
                putParcelable("CROP_IMAGE_EXTRA_OPTIONS", input.cropImageOptions)
            },
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult {
        // The safe cast yields null when there is no intent, no extra, or an extra of another
        // type.
        val result = intent?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImage.ActivityResult
        // Any of those cases, or a cancelled result code, maps to CancelledResult, so callers
        // never receive null.
        return if (resultCode != Activity.RESULT_CANCELED && result != null) {
            result
        } else {
            CropImage.CancelledResult
        }
    }
}
