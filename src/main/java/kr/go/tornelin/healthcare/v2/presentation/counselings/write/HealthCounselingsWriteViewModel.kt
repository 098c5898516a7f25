/*
 * Holds the state of a health counseling write screen and submits it. Title, content, category and
 * photo lists live in state flows, and one-off UI actions go out through a shared effect flow. The
 * photo list always starts with a placeholder entry whose path is SELECTOR, so the real photos sit
 * at indexes 1 and up. On write, each photo is uploaded in turn and its returned key is stored on
 * the entry. The keys that were received are then posted with the checked category, the title and
 * the content.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.write

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.HealthCounselingsRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.RecordRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.repository.healthcounselings.HealthCounselingsRepository
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

class HealthCounselingsWriteViewModel : BaseViewModel() {

    companion object {
        /**
         * Path value of the placeholder entry at index 0 of the photo list; it is public so the
         * screen can tell this entry apart from real photos.
         */
        const val SELECTOR = "selector"

        /** 선택된 카테고리 (디폴트 : [0]) */
        private const val DEFAULT_SELECTED_INDEX = 0
    }

    private val repository: HealthCounselingsRepository = HealthCounselingsRepositoryImpl()
    private val recordRepository = RecordRepositoryImpl()

    /**
     * 건강 상담 작성 [effect]
     */
    private val _effect = MutableSharedFlow<HealthCounselingsWriteEffect>()
    /**
     * The flow has no replay, so an effect emitted while nothing is collecting is lost.
     */
    val effect = _effect.asSharedFlow()

    /**
     * 타이틀
     */
    private val _title = MutableStateFlow("")
    val title = _title.asStateFlow()

    /**
     * 내용
     */
    private val _content = MutableStateFlow("")
    val content = _content.asStateFlow()

    /**
     * 카테고리 리스트
     */
    private val _categories = MutableStateFlow(listOf<HealthCounselingsCategory>())
    val categories = _categories.asStateFlow()

    /** 이미지 리스트 (선택기 포함) */
    private val _photos = MutableStateFlow(listOf<HealthCounselingsPhoto>())
    val photos = _photos.asStateFlow()

    /** 작성 버튼 활성화 여부 */
    val isEnabledWrite = combine(_title, _content) { title, content ->
        title.isNotBlank() && content.isNotBlank()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = false
    )

    init {
        Timber.v("init")

        // mkdirs returns false when the directory already exists, so a logged false is not
        // necessarily a failure.
        Timber.v("create temp dir : ${File(CommonUtil.getCounselingPath()).mkdirs()}")

        loadCategories()
        loadPhotos()
    }

    /**
     * 사진 수 (선택기 제외)
     */
    fun getPhotoCount(): Int {
        // Subtracts the placeholder entry: with the placeholder and two photos the size is 3 and
        // the result is 2.
        return _photos.value.size - 1
    }

    /**
     * 사진 정리
     */
    fun clearPhotos() {
        try {
            // Deletes the file of every entry, including the placeholder, but leaves the list
            // itself unchanged.
            _photos.value.forEach {
                File(it.localPath).also { file ->
                    Timber.v(" • delete temp photo : $it, ${file.delete()}")
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 공통 에러 처리
     */
    private fun handleError(error: Throwable) {
        if (error is ApiException) {
            // Only ApiException carries a code, which is passed to the network error popup; any
            // other throwable shows the common popup.
            sendEffect(HealthCounselingsWriteEffect.ShowWriteNetworkErrorPopup(error.code))
        } else {
            sendEffect(HealthCounselingsWriteEffect.ShowWriteCommonErrorPopup)
        }
    }

    /**
     * 카테고리 업데이트
     *
     * @param categories 카테고리 문자열 리스트
     */
    fun setCategory(categories: List<String>) {
        // Only index 0 starts checked, so ["A","B"] becomes A checked and B unchecked; an empty
        // list leaves nothing checked.
        _categories.value = categories.mapIndexed { index, category ->
            HealthCounselingsCategory(category, isChecked = index == DEFAULT_SELECTED_INDEX)
        }
    }

    /** 제목 업데이트 */
    fun onTitleChanged(text: String) {
        _title.value = text
    }

    /** 내용 업데이트 */
    fun onContentChanged(text: String) {
        _content.value = text
    }

    /** 카테고리 선택 */
    fun onClickCategory(category: String) {
        val newList = _categories.value.map {
            // Matches by name, so every category with the clicked name ends up checked and all
            // others are unchecked.
            if (category == it.name) it.copy(isChecked = true) else it.copy(isChecked = false)
        }

        _categories.value = newList
    }

    /** 이미지 추가 */
    fun addPhoto(path: String) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // A new list is built and emitted so the state flow sees a different value; changing
            // the current list in place would not notify collectors.
            val newList = _photos.value.toMutableList().apply {
                add(HealthCounselingsPhoto(localPath = path))
            }

            _photos.emit(newList)
        }
    }

    /**
     * 이미지 삭제 (리스트에서 제거 후 파일 삭제)
     */
    fun removePhoto(path: String) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            try {
                // Removes the first element equal to an entry built from the path alone, then
                // deletes the file.
                _photos.emit(_photos.value - HealthCounselingsPhoto(localPath = path))
                File(path).delete()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * 이미지 키 추가
     *
     * @param index 키를 추가할 이미지 인덱스
     * @param key 추가할 이미지 키 (postImage에서 반환 받은 키)
     */
    private fun addPhotoKey(index: Int, key: String) {
        try {
            // Sets the key on the existing element without emitting, so collectors are not
            // notified; an index outside the list is caught and logged.
            _photos.value[index].key = key
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 이미지 리스트 초기 선언
     * (선택기 포함)
     */
    private fun loadPhotos() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Appends rather than replaces, so the placeholder stays behind anything already in
            // the list.
            _photos.emit(_photos.value + HealthCounselingsPhoto(localPath = SELECTOR))
        }
    }

    /**
     * 카테고리 초기 선언
     */
    private fun loadCategories() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // On success the fetched names replace the list, with the first one checked; on
            // failure the screen is told to apply its own default categories.
            repository.getHealthCounselingsCategories().also { result ->
                result.onSuccess {
                    Timber.v("getHealthCounselingsCategories : $it")

                    /** 카테로리 업데이트 */
                    setCategory(it)
                }

                /** 에러 시, 기본 카테고리 반영 */
                result.onFailure {
                    sendEffect(HealthCounselingsWriteEffect.SetDefaultCategory)
                }
            }
        }
    }

    /**
     * [HealthCounselingsWriteEffect] 전달
     * [viewModelScope]에서 launch
     */
    private fun sendEffect(effect: HealthCounselingsWriteEffect) {
        // Emitting from a separate coroutine keeps callers from suspending while the effect is
        // collected.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _effect.emit(effect)
        }
    }

    /**
     * 작성 버튼 클릭
     */
    fun onClickWrite() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {

            // 로딩 시작
            sendEffect(HealthCounselingsWriteEffect.UpLoading)

            /** 리스트의 첫 항목은 [SELECTOR] */
            val photoCount = getPhotoCount()

            Timber.v("postImage count : $photoCount")

            /** 이미지 업로드 */
            for (i in 1 .. getPhotoCount()) {
                Timber.v(" • [$i/$photoCount] try postImage : ${_photos.value[i].localPath}")

                val currentPhotoPath = _photos.value[i].localPath

                /** 이미지 업로드 */
                recordRepository.postImage(
                    "HEALTH_CONSULTATION", currentPhotoPath
                ).also { result ->
                    result.onSuccess {
                        Timber.v(" •• [$i/$photoCount] postImage onSuccess : $it")

                        /** 이미지 key 추가 */
                        addPhotoKey(i, it)
                    }

                    // A failed upload is only logged; that photo keeps an empty key and drops out
                    // of the key list below.
                    result.onFailure {
                        Timber.e(" •• [$i/$photoCount] postImage onFailure : $it")
                    }
                }
            }

            /** 선택기 리스트 제외 */
            val keys = _photos.value
                .filter { it.localPath != SELECTOR && it.key.isNotEmpty() }
                .map { it.key }

            Timber.v("try postHealthCounselings : $keys")

            /** 작성 */
            val title = _title.value

            val content = _content.value

            // With no checked category, or a checked one with no name, the coroutine returns
            // without posting.
            val category = _categories.value.find { it.isChecked } ?: return@launch
            val categoryName = category.name ?: return@launch

            repository.postHealthCounselings(
                categoryName,
                content,
                title,
                keys
            ).also { result ->
                result.onSuccess {
                    Timber.v(" • postHealthCounselings onSuccess")

                    /** 종료 */
                    sendEffect(HealthCounselingsWriteEffect.SuccessExit)
                }

                // Failure goes through handleError, so the popup depends on whether the error is
                // an ApiException.
                result.onFailure {
                    Timber.e(" • postHealthCounselings onSuccess : $it")
                    handleError(it)
                }
            }
        }
    }
}
