/*
 * Lets the user pick a certificate document, checks its size and type, copies it into the app
 * cache and passes the cached file's Uri to the activity-scoped view model. The same fragment
 * mirrors that view model's residence, error, citizen-type and screen-type flows into the layout.
 * Tapping the file button launches an open-document intent through resultLauncher; its callback
 * runs isFileSizeValid, isFileTypeValid and copyFileToLocal in that order, then shows the name
 * from getFileName. Collection starts in onViewCreated and follows the view lifecycle, and a Reset
 * effect clears only the shown file name.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.certificate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.File
import java.io.FileOutputStream
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentSeoulCitizenCertFileBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationEffect
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationScreenType
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationViewModel
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenType
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.residence.SeoulCitizenResidenceSelectBottomSheet

class SeoulCitizenCertFileFragment : BaseFragment<FragmentSeoulCitizenCertFileBinding>() {

    /**
     * Scoped to the host activity, so every fragment or sheet that asks for this view model in the
     * same activity sees the same instance and state.
     */
    private val activityViewModel by activityViewModels<SeoulCitizenCertificationViewModel>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled pick or a result with no Uri falls through and changes nothing.
                result.data?.data?.let { uri ->
                    if (!isFileSizeValid(uri)) {
                        // requireContext throws once the fragment is detached, so the toast is
                        // shown only while a context exists.
                        if (context != null) {
                            requireContext().showToast(R.string.seoul_citizen_certification_file_size_error)
                        }
                        return@registerForActivityResult
                    }

                    // Runs only after the size check passed, so an oversized file of the wrong
                    // type reports the size error.
                    if (!isFileTypeValid(uri)) {
                        if (context != null) {
                            requireContext().showToast(R.string.seoul_citizen_certification_file_type_error)
                        }
                        return@registerForActivityResult
                    }

                    // The view model receives the cache copy's file Uri, not the picker's content
                    // Uri; a failed copy leaves its file unset.
                    copyFileToLocal(uri)?.also {
                        activityViewModel.setCertificateFile(it)
                    }

                    binding.tvCertificateFileName.text = getFileName(uri)
                }
            }
        }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        collectState()
        collectEffect()
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSeoulCitizenCertFileBinding =
        FragmentSeoulCitizenCertFileBinding.inflate(layoutInflater)

    private fun collectState() {
        // flowWithLifecycle pauses each collector below STARTED, so the binding is written only
        // while the view is visible.
        activityViewModel.residence
            .flowWithLifecycle(viewLifeCycle)
            .onEach { residence ->
                binding.tvResidenceSelector.text = residence

                // The darker colour is applied once a residence is chosen; an empty value keeps
                // whatever colour the view already has.
                if (residence.isNotEmpty()) {
                    context?.also {
                        binding.tvResidenceSelector.setTextColor(
                            ContextCompat.getColor(it, R.color.c_333333)
                        )
                    }
                }

            }.launchIn(viewLifeCycleScope)

        activityViewModel.isResidenceError
            .flowWithLifecycle(viewLifeCycle)
            .onEach { isResidenceError ->
                binding.tvResidenceError.visibility = if (isResidenceError) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            .launchIn(viewLifeCycleScope)

        activityViewModel.isCertificateFileError
            .flowWithLifecycle(viewLifeCycle)
            .onEach { isCertificateFileError ->
                binding.tvCertificateFileError.visibility = if (isCertificateFileError) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            .launchIn(viewLifeCycleScope)

        activityViewModel.selectedCitizenType
            .flowWithLifecycle(viewLifeCycle)
            .onEach { citizenType ->
                val description =
                    when (citizenType) {
                        SeoulCitizenType.SELF_EMPLOYED -> R.string.seoul_citizen_certification_file_self_employed_description
                        SeoulCitizenType.EMPLOYEE -> R.string.seoul_citizen_certification_file_employee_description
                        SeoulCitizenType.STUDENT -> R.string.seoul_citizen_certification_file_student_description
                        else -> R.string.seoul_citizen_certification_file_overseas_description
                    }
                binding.tvCertificateFileDescription.text = getString(description)
            }
            .launchIn(viewLifeCycleScope)

        activityViewModel.screenType
            .flowWithLifecycle(viewLifeCycle)
            .onEach { screenType ->
                val (residence, hint, error) =
                    when (screenType) {
                        // RESIDENCE selects the residence texts; every other screen type uses the
                        // living texts for the label, hint and error.
                        SeoulCitizenCertificationScreenType.RESIDENCE -> Triple(
                            R.string.seoul_citizen_residence,
                            R.string.seoul_citizen_residence_hint,
                            R.string.seoul_citizen_residence_error
                        )
                        else -> Triple(
                            R.string.seoul_citizen_living,
                            R.string.seoul_citizen_living_hint,
                            R.string.seoul_citizen_living_error
                        )
                    }
                binding.tvResidence.text = getString(residence)
                binding.tvResidenceSelector.hint = getString(hint)
                binding.tvResidenceError.text = getString(error)
            }
            .launchIn(viewLifeCycleScope)
    }

    private fun collectEffect() {
        activityViewModel.effect
            .flowWithLifecycle(viewLifeCycle)
            .onEach { effect ->
                when (effect) {
                    // Only Reset is handled, and it clears the shown name without touching the
                    // view model's file value.
                    SeoulCitizenCertificationEffect.Reset -> initValues()
                    else -> {}
                }
            }
            .launchIn(viewLifeCycleScope)
    }

    private fun initViews() {
        binding.tvResidenceSelector.setOnClickListener {
            SeoulCitizenResidenceSelectBottomSheet.newInstance()
                .show(childFragmentManager, null)
        }

        binding.tvCertificateFileSelectButton.setOnClickListener {
            getFileContent()
        }
    }

    private fun initValues() {
        binding.tvCertificateFileName.text = ""
    }

    private fun getFileContent() {
        val mimeTypes = arrayOf(PNG_MIME_TYPE, JPG_MIME_TYPE, PDF_MIME_TYPE)
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // The wildcard type combined with EXTRA_MIME_TYPES limits the picker to PNG, JPEG and PDF;
        // the result is still checked by isFileTypeValid.
        intent.type = ALL_FILE_TYPE
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

        resultLauncher.launch(intent)
    }

    /**
     * Returns false when there is no context or the stream cannot be opened.
     */
    private fun isFileSizeValid(uri: Uri): Boolean {
        // Size is compared in whole megabytes
        return context?.contentResolver?.openInputStream(uri)?.use {
            var size = 0L
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var read = it.read(buffer)
            // Reading stops as soon as the running total passes the limit, so a large file is not
            // read to the end.
            while (read >= 0 && size / (1024 * 1024) <= MAX_FILE_SIZE) {
                size += read
                read = it.read(buffer)
            }
            // With integer division, 3,145,727 bytes gives 2 and passes, while 3,145,728 gives 3
            // and fails.
            size / (1024 * 1024) <= MAX_FILE_SIZE
        } ?: false
    }

    private fun isFileTypeValid(uri: Uri): Boolean {
        // getType can return null, which matches none of the three types and yields false.
        return context?.contentResolver?.getType(uri).run {
            this == PNG_MIME_TYPE ||
                    this == JPG_MIME_TYPE ||
                    this == PDF_MIME_TYPE
        }
    }

    /**
     * Returns null when there is no context, the stream cannot be opened, no display name is found
     * or the copy throws.
     */
    private fun copyFileToLocal(uri: Uri): Uri? {
        context?.contentResolver?.openInputStream(uri)?.let { inputStream ->
            getFileName(uri)?.let { fileName ->
                // Keep only the last path segment so the copy stays inside the cache directory
                val destinationFile = File(context?.cacheDir, File(fileName).name)

                try {
                    inputStream.use {
                        // FileOutputStream truncates an existing file, so a later pick with the
                        // same name replaces the earlier copy.
                        FileOutputStream(destinationFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                    return Uri.fromFile(destinationFile)
                } catch (e: Exception) {
                    // The exception is logged at debug level and the caller receives null.
                    Log.d(TAG, "copyFileToLocal Error", e)
                    return null
                }
            }
        }

        return null
    }

    private fun getFileName(uri: Uri): String? {
        // A null projection returns every column; only DISPLAY_NAME from the first row is read,
        // and a null cursor yields null.
        return activity?.contentResolver?.query(uri, null, null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // A provider without a DISPLAY_NAME column gives -1, so the name is null.
                    if (index == -1) {
                        return@use null
                    }
                    // This returns from getFileName directly, and use still closes the cursor.
                    return cursor.getString(index)
                }
                null
            }
    }

    companion object {
        private const val TAG = "SeoulCitizenCertFileFragment"
        /**
         * The limit is in whole megabytes, compared after integer division in isFileSizeValid.
         */
        private const val MAX_FILE_SIZE = 2
        private const val ALL_FILE_TYPE = "*/*"
        private const val PNG_MIME_TYPE = "image/png"
        private const val JPG_MIME_TYPE = "image/jpeg"
        private const val PDF_MIME_TYPE = "application/pdf"
    }
}
