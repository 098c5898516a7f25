/*
 * Drives the splash screen. On creation it reports an app download and, when a previous
 * installation's token and user id are stored, starts an account migration. The screen calls
 * checkAppVersion, which sets the audit-version state and, once any migration job has finished,
 * emits either a forced-update dialog effect or a move-to-next-screen effect. Version-check
 * failures become NetworkError with the API code, or Error with UNKNOWN_ERROR. saveStepCount
 * separately uploads today's stored step count when it is non-zero.
 */
package kr.go.tornelin.healthcare.splash

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.model.app.AppVersionStore
import kr.go.tornelin.healthcare.v2.data.repository.AppRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.StepRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.app.AppVersionCheck
import kr.go.tornelin.healthcare.v2.domain.model.step.DailyStepsInput
import kr.go.tornelin.healthcare.v2.domain.model.user.request.MigrationInput
import kr.go.tornelin.healthcare.v2.domain.repository.app.AppRepository
import kr.go.tornelin.healthcare.v2.domain.repository.step.StepRepository
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserRepository
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepMetricsCalculator
import kr.go.tornelin.healthcare.v2.util.auth.SignManager
import kr.go.tornelin.healthcare.v2.util.migration.MigrationManager
import kr.go.tornelin.healthcare.v2.util.step.StepManager
import timber.log.Timber

/**
 * 스플래시 ViewModel
 */
class SplashViewModel : BaseViewModel() {

    companion object {
        /**
         * Code sent with SplashEffect.Error when the version check fails with anything other than
         * an ApiException.
         */
        private const val UNKNOWN_ERROR = 10
    }
    private val appRepository: AppRepository = AppRepositoryImpl()
    private val stepRepository: StepRepository = StepRepositoryImpl()
    private val userRepository: UserRepository = UserRepositoryImpl()

    // 마이그레이션 매니저
    private val migrationManager = MigrationManager(SHCPApplication.myApplicationContext)

    // Effect (일회성 이벤트) - replay를 1로 설정하여 최신 Effect 보장
    private val _effect = MutableSharedFlow<SplashEffect>(replay = 1)
    /**
     * Because the flow replays one value, a collector that subscribes after an emit still receives
     * the latest effect.
     */
    val effect: SharedFlow<SplashEffect> = _effect.asSharedFlow()
    // 심사 버전 상태
    private val _isAuditVersion = MutableStateFlow(false)
    val isAuditVersion: StateFlow<Boolean> = _isAuditVersion.asStateFlow()

    /**
     * Stays null unless checkMigration actually launched a request, so checkVersionUpdateOrNot
     * only waits when a migration is running.
     */
    private var checkMigrationJob: Job? = null
    /**
     * Both calls run during construction, so the migration job already exists before the screen
     * can call checkAppVersion.
     */
    init {
        postAppDownload()
        checkMigration()
    }

    // 유틸리티 프로퍼티들
    val hasToken: Boolean
        get() = !AppPreference.getString("TOKEN").isNullOrBlank()

    /**
     * 앱 버전 체크
     */
    fun checkAppVersion() {
        Timber.v("checkAppVersion")

        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Sends the store, which is always GOOGLE here, together with a fixed version string.
            val result = appRepository.checkAppVersion(store, "2.1.25")
            result.onSuccess {
                Timber.v("checkAppVersion – onSuccess : $it")
                // 심사 버전 상태 설정
                _isAuditVersion.value = it.isAuditVersion
                // 버전 업데이트 확인
                checkVersionUpdateOrNot(it)
            }.onFailure { error ->
                Timber.v("checkAppVersion – onFailure")
                // An ApiException carries a server code to forward, and every other throwable is
                // reported with UNKNOWN_ERROR.
                if (error is ApiException) {
                    // API 에러 처리
                    sendEffect(SplashEffect.NetworkError(error.code))
                } else {
                    // 일반 에러 처리
                    sendEffect(SplashEffect.Error(UNKNOWN_ERROR))
                }
            }
        }
    }

    private fun checkMigration() {
        Timber.v("checkMigration")
        // Returns early in three cases: no migration is needed, there is no previous access token,
        // or there is no previous unique user id. In each case checkMigrationJob stays null.
        if (!migrationManager.isMigrationNeeded()) return

        val previousAccessToken = migrationManager.getPreviousAccessToken() ?: return
        val previousUnqId = migrationManager.getPreviousUniqueUserId() ?: return
        Timber.v("previousUnqId: $previousUnqId")
        checkMigrationJob = viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            val ssaid = KotlinUtils.getSsaid(SHCPApplication.myApplicationContext)

            val input = MigrationInput(previousAccessToken, ssaid, previousUnqId)
            Timber.v("checkMigrationJob : $input")

            // Only success is handled. It signs in with the returned output and then lets
            // migrationManager record completion. A failed result just ends the job.
            userRepository.postMigration(input).onSuccess { output ->
                SignManager.signInSuccess(output)
                migrationManager.handleMigrationSuccess()
                Timber.d("Migration success")
            }

        }
    }
    /**
     * 버전 업데이트 확인 (마이그레이션 작업이 있으면 끝날 때까지 대기)
     */
    private suspend fun checkVersionUpdateOrNot(data: AppVersionCheck) {
        Timber.v("checkVersionUpdateOrNot : $checkMigrationJob")
        // join returns whether the job completed or failed, so navigation is held back only until
        // the migration attempt is over, not until it succeeds.
        checkMigrationJob?.join()
        // Only UPDATE_FORCE blocks progress. Every other status moves on to the next screen.
        when (data.versionUpdateStatus) {
            AppVersionCheck.VersionUpdateStatus.UPDATE_FORCE -> {
                // 업데이트 다이얼로그는 Effect를 통해 처리
                sendEffect(SplashEffect.ShowForceVersionUpdateDialog)
            }
            else -> {
                sendEffect(SplashEffect.MoveToNextScreen)
            }
        }
    }



    /**
     * 스토어 정보 가져오기
     */
    private val store: AppVersionStore
        get() {
            return AppVersionStore.GOOGLE
        }

    private fun getDailyStepsInput(userStep: Int): DailyStepsInput {
        // Builds a one-entry list. For example, userStep 3000 becomes one DailyStep with the
        // current day time, 3000, and calories and walking time computed from 3000 by
        // StepMetricsCalculator.
        return DailyStepsInput(
            listOf(
                DailyStepsInput.DailyStep(
                    Vaild.getNowDayTime(),
                    userStep,
                    StepMetricsCalculator.calculateCalories(userStep),
                    StepMetricsCalculator.calculateWalkingTime(userStep)
                )
            )
        )
    }

    /**
     * Effect 전송 헬퍼 함수
     */
    private fun sendEffect(effect: SplashEffect) {
        // Each effect is emitted in its own coroutine, so callers never suspend on emit.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _effect.emit(effect)
        }
    }


    private fun postAppDownload() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {

            // The result is ignored, and thrown exceptions go to exceptionHandler.
            userRepository.postAppDownload()
        }
    }

    fun saveStepCount() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
           try {
               // Runs before reading TODAY_STEP so the stored count belongs to today when it is
               // read.
               StepManager.checkAndInitTodayStep()
               val userStep = AppPreference.getInt("TODAY_STEP",0)
               // A count of 0, including the default when nothing is stored, sends no request.
               if (userStep==0) {

                   return@launch
               } else {


                   val input = getDailyStepsInput(userStep)
                   Timber.v("request saveStepCount : $input")
                   val result = stepRepository.saveStepCount(input)
                   result.onSuccess { output ->
                       Timber.v("response saveStepCount : $output")
                   }.onFailure {
                       // A failed upload is only logged. No effect is sent, and nothing is
                       // retried.
                       Timber.e("response saveStepCount : $it")

                   }                }

           } catch (e: Exception) {
                // Exceptions thrown inside this block are logged here instead of reaching
                // exceptionHandler.
                Timber.e(e)
           }
        }



    }
}
