/*
 * Backs a profile editing screen: it seeds birth, gender, height and weight state from the cached
 * UserData values, then refreshes them from the user repository as soon as it is constructed.
 * Profile saves run as one sequential chain on a single coroutine: request an upload URL, upload
 * the image file to it, then send the nickname together with the returned key. Nickname-only saves
 * and null-key profile saves skip the upload steps. Every outcome of a save or nickname check is
 * reported as a ProfileEvent on a shared flow, and availability results go to a LiveData.
 * updateUser must store the nickname field before the later steps read it.
 */
package kr.go.tornelin.healthcare.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.ProfileRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.profile.request.UserProfileData
import kr.go.tornelin.healthcare.v2.domain.model.profile.request.UserProfileNickname
import kr.go.tornelin.healthcare.v2.domain.model.profile.response.UserProfileImageUpload
import kr.go.tornelin.healthcare.v2.domain.repository.profile.ProfileRepository
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserRepository
import kr.go.tornelin.healthcare.v2.util.user.IdentityUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class ProfileViewModel : BaseViewModel() {
    private val userRepository: UserRepository = UserRepositoryImpl()
    private val profileRepository: ProfileRepository = ProfileRepositoryImpl()

    /**
     * With no replay or buffer, an event emitted while no collector is active is dropped, so the
     * screen must be collecting before it calls updateUser.
     */
    private val _profileEvent = MutableSharedFlow<ProfileEvent>()
    val profileEvent: SharedFlow<ProfileEvent> get() = _profileEvent.asSharedFlow()
    /**
     * Null means no availability answer has arrived yet; true or false is the server's reply for
     * the last checked name.
     */
    private val _isNicknameAvailable = MutableLiveData<Boolean?>(null)
    val isNicknameAvailable: LiveData<Boolean?> get() = _isNicknameAvailable
    /**
     * The nickname from the most recent updateUser call. putUserNickname and putUserProfile read
     * this field instead of taking a parameter, so a later call overwrites what an earlier chain
     * still in flight will send.
     */
    private var nickname: String = ""

    /**
     * Starts from the cached value so the screen has data before getUser answers; it stays at that
     * value if the fetch fails.
     */
    private val _birthState = MutableStateFlow(UserData.mBirth)
    val birthState: StateFlow<String?> = _birthState.asStateFlow()

    /**
     * A null cached gender stays null; otherwise the string is converted with
     * GenderType.fromString.
     */
    private val _genderState = MutableStateFlow(UserData.mGender?.let {
        IdentityUtil.GenderType.fromString(
            it
        )
    })
    val genderState: StateFlow<IdentityUtil.GenderType?> = _genderState.asStateFlow()

    private val _heightState = MutableStateFlow(UserData.mHeight)
    val heightState: StateFlow<String?> = _heightState.asStateFlow()

    private val _weightState = MutableStateFlow(UserData.mWeight)
    val weightState: StateFlow<String?> = _weightState.asStateFlow()

    /**
     * The state fields above are declared before this block, so they are initialised before
     * getUser's coroutine, which may start right away on Main.immediate, writes to them.
     */
    init {
        getUser()
    }

    fun updateUser(
        nickname: String,
        profilePath: String?,
        isImageChanged: Boolean
    ): Job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
        this@ProfileViewModel.nickname = nickname
        // Loading is emitted first. On every Result path shown, each branch below then ends with
        // exactly one Success or Error event.
        _profileEvent.emit(ProfileEvent.Loading)
        // Image changed with a path runs the full upload chain, and image changed without a path
        // saves the profile with a null key. Otherwise only the nickname is sent, even when
        // profilePath is non-null.
        when {
            isImageChanged && profilePath != null -> {
                // 새로 선택한 프로필 이미지 업로드
                getImageUrlKey(profilePath)
            }
            isImageChanged -> {
                // 이미지 키 없이 프로필 변경
                putUserProfile()
            }
            else -> {
                // 닉네임 변경
                putUserNickname()
            }
        }
    }

    /**
     * 닉네임 변경
     */
    private suspend fun putUserNickname() {
        // Emitting inside onSuccess and onFailure compiles in this suspend function because those
        // Result helpers are inline.
        profileRepository.putUserNicknameUpdate(UserProfileNickname(nickname))
            .onSuccess {
                _profileEvent.emit(ProfileEvent.Success(it))}
            .onFailure { exception ->
                when (exception) {
                    is ApiException -> {
                        // An ApiException keeps its server code in the event; any other failure in
                        // the else branch below carries only a message.
                        _profileEvent.emit(
                            ProfileEvent.Error(
                                errorCode = exception.code,
                                errorMessage = exception.message
                            )
                        )
                    }

                    else -> {
                        _profileEvent.emit(
                            ProfileEvent.Error(
                                errorMessage = exception.message
                            )
                        )
                    }
                }
            }
    }

    /**
     * 닉네임 및 프로필 이미지 변경
     */
    private suspend fun putUserProfile(key: String? = null) {
        // The key defaults to null, so the isImageChanged-without-path branch sends
        // UserProfileData with only the nickname.
        profileRepository.putUserProfileUpdate(UserProfileData(key, nickname))
            .onSuccess {
                _profileEvent.emit(ProfileEvent.Success(it))
            }
            .onFailure { exception ->
                when (exception) {
                    is ApiException -> {
                        _profileEvent.emit(
                            ProfileEvent.Error(
                                errorCode = exception.code,
                                errorMessage = exception.message
                            )
                        )
                    }

                    else -> {
                        _profileEvent.emit(
                            ProfileEvent.Error(
                                errorMessage = exception.message
                            )
                        )
                    }
                }
            }
    }

    /**
     * 프로필 이미지 업로드, 키 발급 시작
     */
    private suspend fun getImageUrlKey(profilePath: String) {
        // The literal "PROFILE" is passed as the argument of the upload URL request.
        profileRepository.getImageUploadUrl("PROFILE")
            .onSuccess {
                // The upload runs inside this success handler, so a failure here means no upload
                // and no profile update take place.
                uploadProfileImageToS3(profilePath, it)
            }
            .onFailure { exception ->
                when (exception) {
                    is ApiException -> {
                        _profileEvent.emit(
                            ProfileEvent.Error(
                                errorCode = exception.code,
                                errorMessage = exception.message
                            )
                        )
                    }

                    else -> {
                        _profileEvent.emit(
                            ProfileEvent.Error(
                                errorMessage = exception.message
                            )
                        )
                    }
                }
            }
    }

    /**
     * 프로필 이미지를 S3에 업로드 후 유저 프로필 변경
     */
    private suspend fun uploadProfileImageToS3(
        imagePath: String,
        uploadUrlResponse: UserProfileImageUpload
    ) {
        // The file is read only when OkHttp writes the body during uploadImageFile, so a missing
        // or unreadable path fails there rather than on this line.
        val file = File(imagePath)
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())

        profileRepository.uploadImageFile(uploadUrlResponse.uploadUrl, requestFile)
            .onSuccess {
                // This key comes from the same response as the upload URL, which ties the saved
                // profile to the object just uploaded.
                val uploadedKey = uploadUrlResponse.key
                putUserProfile(uploadedKey)
            }
            .onFailure { exception ->
                when (exception) {
                    is ApiException -> {
                        _profileEvent.emit(
                            ProfileEvent.Error(
                                errorCode = exception.code,
                                errorMessage = exception.message
                            )
                        )
                    }

                    else -> {
                        _profileEvent.emit(
                            ProfileEvent.Error(
                                errorMessage = exception.message
                            )
                        )
                    }
                }
            }
    }

    /**
     * A failure leaves every state at its UserData seed, and no ProfileEvent is emitted for it.
     */
    private fun getUser() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            userRepository.getUser()
                .onSuccess {
                    _birthState.value = it.birthday
                    // An empty gender string maps to null and is never passed to fromString.
                    _genderState.value = if (it.gender.isNotEmpty()) {
                        IdentityUtil.GenderType.fromString(it.gender)
                    } else {
                        null
                    }
                    // Height and weight are stored as their toString form, because these states
                    // hold String values.
                    _heightState.value = it.height.toString()
                    _weightState.value = it.weight.toString()
                }
                .onFailure {
                    CLog.e(it.stackTraceToString())
                }
        }
    }

    /**
     * postValue delivers on a later main-thread pass, and if several checks finish before that
     * pass only the last value is dispatched.
     */
    fun checkNicknameDuplicate(nickname: String): Job =
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            userRepository.getUserNicknameAvailable(nickname)
                .onSuccess {
                    _isNicknameAvailable.postValue(it.available)
                }.onFailure { exception ->
                    when (exception) {
                        is ApiException -> {
                            // Unlike the other error paths, an ApiException here forwards only the
                            // code and no message.
                            _profileEvent.emit(
                                ProfileEvent.Error(
                                    errorCode = exception.code
                                )
                            )
                        }

                        else -> {
                            _profileEvent.emit(
                                ProfileEvent.Error(
                                    errorMessage = exception.message
                                )
                            )
                        }
                    }
                }
        }
}
