/*
 * Manages one date's photo slots on a calendar screen: it loads the stored images, tracks newly
 * picked file paths per slot, and saves the set for a date. getEyesBodyImage fills rawImagePaths
 * and sets imagePaths to one empty string per attachment, so an empty path means "keep the stored
 * image at this index". addImagePath and deleteImage edit the slots. uploadImage turns each slot
 * into a key, uploading new files first, and saves the keys only if no new upload failed. Results
 * and errors are published through imageUploadResultLiveData.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.manager

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.RecordRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.record.request.UploadEyesBodyInput
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserGetNoonBodyImage

class NoonBodyManager(private val lifecycleCoroutineScope: LifecycleCoroutineScope) {

    private val recordRepository = RecordRepositoryImpl()

    private val _imageUploadResultLiveData = MutableLiveData<ImageUploadUiType>(ImageUploadUiType.UnInitialized)
    val imageUploadResultLiveData: LiveData<ImageUploadUiType> get() = _imageUploadResultLiveData

    private val _imagePaths = MutableLiveData(listOf<String>())
    val imagePaths: LiveData<List<String>> = _imagePaths
    /**
     * Attachments from the last fetch, indexed in step with imagePaths so an empty slot can reuse
     * the stored key at the same index.
     */
    val rawImagePaths = mutableListOf<UserGetNoonBodyImage.Attachments>()

    val deleteEventLiveData = MutableLiveData<Unit>()

    //업로드
    fun uploadImage(date: String): Job = lifecycleCoroutineScope.launch {
        val keys = mutableListOf<String>()
        // Empty paths keep the key of the already stored image; new paths are uploaded first
        val failed = imagePaths.value?.mapIndexed { index, path ->
            lifecycleCoroutineScope.async {
                val key = when (path.isEmpty()) {
                    true -> getRawImageKey(index)
                    false -> uploadSingleImage(path = path)
                }
                // Keys are appended as each async finishes, so their order follows completion
                // rather than slot order.
                key?.let { keys.add(it) }
                // True only when a new file failed to upload; an empty slot with no stored key is
                // just left out. For example, paths ["", "a.jpg"] with a failing upload of a.jpg
                // give [false, true], and nothing is saved.
                path.isNotEmpty() && key == null
            }
        }?.awaitAll() ?: return@launch
        if (failed.any { it }) return@launch
        // Calls the private overload; nothing is sent when no slot produced a key.
        if (keys.isNotEmpty()) uploadImage(date, keys)
    }

    //다시보기
    fun getEyesBodyImage(
        date: String,
    ) = lifecycleCoroutineScope.launch {
        recordRepository.getEyesBodyImage(date)
            .onSuccess {
                val attachments = it.attachments
                rawImagePaths.clear()
                rawImagePaths.addAll(attachments)
                // Each stored image starts as an empty path, meaning unchanged.
                _imagePaths.value = attachments.map { "" }
                _imageUploadResultLiveData.value = ImageUploadUiType.SuccessGetNoonBodyImages(
                    imageList = attachments.map { it.imgUrl }
                )
            }.onFailure(::handleError)
    }


    fun addImagePath(position: Int, path: String) {
        runCatching {
            _imagePaths.value.let {
                val list = it?.toMutableList() ?: mutableListOf()
                // Pads with empty slots; position 3 on a one-item list adds "" at 1, 2 and 3, then
                // sets index 3. postValue applies the list later, so reading the value right away
                // still returns the old list.
                while (list.size <= position) list.add("")
                list[position] = path
                _imagePaths.postValue(list)
            }
        }
    }

    fun deleteImage(position: Int) {
        _imagePaths.value.let {
            val list = it?.toMutableList() ?: return
            // Swaps in a default Attachments so the emptied slot stops pointing at the fetched
            // image.
            if (position in rawImagePaths.indices) rawImagePaths[position] = UserGetNoonBodyImage.Attachments()
            if (position in list.indices) {
                list[position] = ""
                _imagePaths.value = list
            }
            // Fires even when position is outside both lists.
            deleteEventLiveData.value = Unit
        }
    }

    private suspend fun uploadSingleImage(path: String): String? =
        runCatching {
            recordRepository.postImage(
                type = "EYES_BODY",
                path = path
            ).getOrThrow()
        }
            .onFailure(::handleError)
            .getOrNull()

    private fun getRawImageKey(index: Int): String? {
        // An index beyond the fetched attachments yields no key.
        val element = rawImagePaths.getOrNull(index) ?: return null
        return element.key
    }

    private suspend fun uploadImage(date: String, keys: List<String>) {
        recordRepository.uploadEyesBody(
            UploadEyesBodyInput(date, keys)
        ).onSuccess {
            _imageUploadResultLiveData.value = ImageUploadUiType.SuccessSaveImage
        }.onFailure(::handleError)
    }

    private fun handleError(throwable: Throwable) {
        val code = if (throwable is ApiException) {
            throwable.code
        } else {
            10
        }
        // postValue lets this run from any thread; errors that are not ApiException get code 10.
        _imageUploadResultLiveData.postValue(ImageUploadUiType.Fail(code))
    }

    sealed class ImageUploadUiType {
        object UnInitialized : ImageUploadUiType()
        object SuccessSaveImage : ImageUploadUiType()
        data class SuccessGetNoonBodyImages(val imageList: List<String>) : ImageUploadUiType()
        object SuccessDeleteImage : ImageUploadUiType()
        data class Fail(val errorCode: Int) : ImageUploadUiType()
    }

}
