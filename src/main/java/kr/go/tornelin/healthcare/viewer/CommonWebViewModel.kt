/*
 * Answers requests from a web page by building JSON replies and publishing them on shared flows,
 * each reply except the GPS one paired with the callback name the caller passed in. Replies draw
 * on the static UserData holder, the alarm rows from SmokingDao, the stored step count or the
 * fused location provider. Each request launches a coroutine in viewModelScope, serialises a
 * response object with Gson and emits it. The flows have no replay, so a collector must already be
 * subscribed or the reply is lost.
 */
package kr.go.tornelin.healthcare.viewer

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.tasks.await
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.data.repository.UserPointRepositoryImpl
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserPointRepository
import kr.go.tornelin.healthcare.v2.receive.NotificationAlarmReceiver
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommonWebViewModel @Inject constructor(private val smokingDao: SmokingDao) : BaseViewModel() {

    /**
     * Taken from a singleton rather than injected, and used only by fetchUserPoint.
     */
    private val userPointRepository: UserPointRepository = UserPointRepositoryImpl.getInstance()

    /**
     * Carries bare GpsResponse JSON with no callback name, unlike the paired flows below.
     */
    private val _gps = MutableSharedFlow<String>()
    val gps: SharedFlow<String> = _gps.asSharedFlow()

    /**
     * Emits true only when both location permissions are missing and the page URL contains
     * "nosmo".
     */
    private val _requestLocationPopup = MutableSharedFlow<Boolean>()
    val requestLocationPopup: SharedFlow<Boolean> = _requestLocationPopup.asSharedFlow()

    /**
     * First of the pair is the JSON reply; second is the func name the request arrived with.
     */
    private val _steps = MutableSharedFlow<Pair<String, String>>()
    val steps: SharedFlow<Pair<String, String>> = _steps.asSharedFlow()

    private val _alarm = MutableSharedFlow<Pair<String, String>>()
    val alarm: SharedFlow<Pair<String, String>> = _alarm.asSharedFlow()

    private val _userLittleInfo = MutableSharedFlow<Pair<String, String>>()
    val userLittleInfo: SharedFlow<Pair<String, String>> = _userLittleInfo.asSharedFlow()

    private val _userInfo = MutableSharedFlow<Pair<String, String>>()
    val userInfo: SharedFlow<Pair<String, String>> = _userInfo.asSharedFlow()

    private val _nickname = MutableSharedFlow<Pair<String, String>>()
    val nickname: SharedFlow<Pair<String, String>> = _nickname.asSharedFlow()


    /**
     * Each missing UserData field becomes an empty string, and result is true only when the id is
     * non-empty. The birth year is the first four characters only when birth is exactly eight
     * long, so "19850312" gives "1985" while a seven-character value gives "".
     */
    fun sendSomeUserInfo(func: String) {
        viewModelScope.launch {
            val id = UserData.mId ?: ""
            val birth = UserData.mBirth ?: ""
            val gender = UserData.mGender ?: ""
            val height = UserData.mHeight ?: ""
            val weight = UserData.mWeight ?: ""
            val nickname = UserData.mNickName ?: ""

            Pair(
                Gson().toJson(
                    UserInfoResponse(
                        result = id.isNotEmpty(),
                        user_id = id,
                        user_birth_year = if (birth.length == 8) birth.substring(0, 4) else "",
                        user_sex = gender,
                        height = height,
                        weight = weight,
                        nickName = nickname,
                    )
                ),
                func
            ).also {
                Timber.v("sendSomeUserInfo : $it")
                _userInfo.emit(it)
            }
        }
    }

    fun getNickname(func: String) {
        viewModelScope.launch {
            val id = UserData.mId ?: ""
            val nickname = UserData.mNickName ?: ""

            // The id is passed positionally as the second constructor argument, between the named
            // result and nickName.
            Pair(
                Gson().toJson(
                    NicknameResponse(
                        result = id.isNotEmpty(),
                        id,
                        nickName = nickname,
                    )
                ),
                func
            ).also {
                Timber.v("getNickname : $it")
                _nickname.emit(it)
            }
        }
    }

    fun getAlarmList(func: String) {
        viewModelScope.launch {
            // The alarm rows are read inside the coroutine, turned into an AlarmList and
            // serialised as a single JSON document.
            smokingDao.suspendSelect().let { list ->
                val gson = Gson()
                gson.toJson(AlarmList.create(list)).let {
                    Pair(
                        it,
                        func
                    ).also {
                        _alarm.emit(it)
                    }
                }
            }
        }
    }

    fun getUserSteps(func: String) {
        viewModelScope.launch {
            // Only the func value "startSteps" sets up the step notification before the count is
            // read; any other name just reads the count.
            if (func == "startSteps") {
                NotificationAlarmReceiver.setNotificationSteps()
            }
            // Computed outside the try so the success and failure replies carry the same
            // timestamp.
            val time = DateUtil.getDate(System.currentTimeMillis(), "yyyyMMddHHmmss")
            Pair(
                try {
                    val gson = Gson()
                    // An absent TODAY_STEP value defaults to 0, which is still reported with
                    // result true as "0".
                    val step: Int = AppPreference.getInt("TODAY_STEP", 0)
                    gson.toJson(
                        UserSteps(
                            true,
                            UserData.mId ?: "",
                            time,
                            step.toString()
                        )
                    )
                } catch (e: Exception) {
                    // Any exception while building the reply turns it into result false with step
                    // "-1", so the page always gets an answer.
                    Timber.e(e)
                    Gson().toJson(UserSteps(false, UserData.mId ?: "", time, "-1"))
                },
                func
            ).also {
                _steps.emit(it)
            }
        }
    }

    fun sendLittleUserInfo(func: String) {
        viewModelScope.launch {
            val birth = UserData.mBirth ?: ""
            val gender = UserData.mGender ?: ""

            // Here result depends on birth rather than id, so a birth value of any non-eight
            // length yields result true with an empty year.
            Pair(
                Gson().toJson(
                    UserLittleInfoResponse(
                        result = birth.isNotEmpty(),
                        user_birth_year = if (birth.length == 8) birth.substring(0, 4) else "",
                        user_sex = gender,
                    )
                ),
                func
            ).also {
                Timber.v("sendLittleUserInfo : $it")
                _userLittleInfo.emit(it)
            }
        }
    }

    /**
     * The json argument is never parsed; only its emptiness decides whether a location is fetched.
     */
    fun sendGpsLocation(json: String, url: String?) {
        Timber.v("sendGpsLocation : $json, $url")
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            if(TextUtils.isEmpty(json)) {
                return@launch
            }

            // The lookup proceeds when either fine or coarse permission is granted; this branch
            // runs only when both are denied.
            if (
                ActivityCompat.checkSelfPermission(
                    SHCPApplication.getInstance(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    SHCPApplication.getInstance(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Timber.d("No PERMISSION_GRANTED ")
                // With a null URL or one lacking "nosmo", nothing is emitted and the page gets no
                // reply.
                if (url?.contains("nosmo") == true) {
                    _requestLocationPopup.emit(true)
                }
            } else {
                val fusedLocationProviderClient: FusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(SHCPApplication.getInstance())
                // The token source is created inline and never cancelled here, so the request runs
                // until the provider completes it.
                val currentLocationTask: Task<Location> = fusedLocationProviderClient.getCurrentLocation(
                    Priority.PRIORITY_HIGH_ACCURACY, CancellationTokenSource().token
                )
                // Suspends until the task finishes; a null location emits nothing, and a failed
                // task goes to exceptionHandler.
                val fetchedLocation: Location? = currentLocationTask.await()
                fetchedLocation?.let {
                    Timber.i("fetchedLocation : $it")
                    // A found location is reported with resCd "S" and an empty message through the
                    // same path external callers use.
                    sendEmit(
                        GpsResponse(
                            resCd = "S",
                            resMsg = "",
                            data = GpsResponse.Data(
                                it.latitude,
                                it.longitude,
                            )
                        )
                    )
                }
            }
        }
    }

    fun fetchUserPoint() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Nothing is emitted from here; failures are passed to exceptionHandler instead of
            // reaching the page.
            userPointRepository.fetchPoint()
        }
    }

    /**
     * Public, so code outside the location lookup can push its own GpsResponse; each call launches
     * its own coroutine.
     */
    fun sendEmit(gps: GpsResponse) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            Gson().toJson(
                gps
            ).let {
                _gps.emit(it)
            }
        }
    }


}
