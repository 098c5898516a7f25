/*
 * Drives the home screen: it fills step progress, points, notices, banners, menu pages and the
 * reminder banner from two view models, and sends taps on to other screens. onViewCreated sets up
 * adapters and click handlers first. It then starts collectors in the view lifecycle scope, and
 * these write into the binding. MainViewModel is scoped to the activity and carries effects
 * between screens; HomeViewModel holds data used only on this screen. Two activity result
 * launchers reload step data or point rewards when a launched screen returns RESULT_OK. Between
 * onResume and onPause, a coroutine job moves the middle banner pager forward every 3000 ms, and
 * it skips a move while the user-interaction flag is set.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import android.app.Activity
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.cash.CashListActivity
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.KotlinExtensions.invisible
import kr.go.tornelin.healthcare.common.util.KotlinExtensions.visible
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.databinding.FragmentHomeBinding
import kr.go.tornelin.healthcare.helper.SQLiteDBHelperDao
import kr.go.tornelin.healthcare.v2.domain.model.banner.BannerType
import kr.go.tornelin.healthcare.v2.domain.model.home.HomeImages
import kr.go.tornelin.healthcare.v2.domain.model.record.diet.DietCategory
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserMainData
import kr.go.tornelin.healthcare.v2.domain.model.step.StepsAchievementOutput
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScopeOrNull
import kr.go.tornelin.healthcare.v2.presentation.alarm.AppNoticeSettingActivity
import kr.go.tornelin.healthcare.v2.presentation.attendance.AttendanceActivity
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.DietSearchActivity
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.DietItem
import kr.go.tornelin.healthcare.v2.presentation.home.adapter.HomeMenuPagerAdapter
import kr.go.tornelin.healthcare.v2.presentation.home.adapter.HomeMiddleBannerAdapter
import kr.go.tornelin.healthcare.v2.presentation.home.adapter.RecordAdapter
import kr.go.tornelin.healthcare.v2.presentation.main.BottomNavType
import kr.go.tornelin.healthcare.v2.presentation.main.FragmentEffect
import kr.go.tornelin.healthcare.v2.presentation.main.MainEffect
import kr.go.tornelin.healthcare.v2.presentation.main.MainViewModel
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepFormatter
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointState
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundActivity
import kr.go.tornelin.healthcare.v2.presentation.versionupdate.VersionUpdateDialog
import kr.go.tornelin.healthcare.v2.presentation.wearable.WearableActivity
import kr.go.tornelin.healthcare.v2.util.dialog.noticebanner.BannerItem
import kr.go.tornelin.healthcare.v2.util.dialog.noticebanner.CommonNoticeBannerDialog
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordDialogUtil
import kr.go.tornelin.healthcare.v2.util.login.LoginUtil
import kr.go.tornelin.healthcare.v2.util.translation.TranslationUtil
import kr.go.tornelin.healthcare.viewer.CommonWebActivity
import timber.log.Timber

/**
 * Hilt generates Hilt_HomeFragment as a subclass of the BaseFragment named in the annotation, so
 * the binding type parameter reaches BaseFragment through that generated class.
 */
@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>() {
    companion object {
        const val STEP_ACHIEVEMENT_POPUP_TAG = "STEP_ACHIEVEMENT_POPUP_TAG"
        /**
         * Delay in milliseconds that the auto-scroll loop waits before each page move.
         */
        private const val BANNER_AUTO_SCROLL_DELAY = 3000L

        /**
         * Inclusive 24-hour ranges that launchDietSearchActivity uses to pick a meal category;
         * hours 0 to 4 match none of them and fall through to OTHER.
         */
        const val BREAKFAST_START: Int = 5
        const val BREAKFAST_END: Int = 10
        const val LUNCH_START: Int = 11
        const val LUNCH_END: Int = 16
        const val DINNER_START: Int = 17
        const val DINNER_END: Int = 23

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Shared with the hosting activity, so effects sent through it reach MainViewModel observers
     * outside this screen, and its flows keep their values when this view is recreated.
     */
    internal val activityViewModel by activityViewModels<MainViewModel>()
    /**
     * Scoped to this fragment; it holds home-only data such as point rewards, notices, menu icons
     * and the reminder banner state.
     */
    private val viewModel by viewModels<HomeViewModel>()

    /**
     * Created in onViewCreated only when a context is attached, so it stays null otherwise.
     */
    private var sqLiteDBHelperDao: SQLiteDBHelperDao? = null

    private var recordAdapter: RecordAdapter? = null

    /**
     * Used for the watch screen; on RESULT_OK it re-checks Bluetooth device steps in the view
     * lifecycle scope, and the safe call skips the launch when that scope is null.
     */
    private val syncHealthDataLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) viewLifeCycleScopeOrNull?.launch {
                activityViewModel.checkBluetoothDeviceStep()
            }
        }

    /**
     * Used for the attendance and notification-setting screens; on RESULT_OK it reloads point
     * rewards, but only while the fragment is still added to its activity.
     */
    private val pointRefreshLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (isAdded) {
                    viewModel.getPointRewards()
                }
            }
        }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    /**
     * initViews must run before collectState, because the collectors reach the adapters with safe
     * casts; if an adapter were not yet set, the cast would give null and that emission's list
     * would be silently dropped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        context?.let { sqLiteDBHelperDao = SQLiteDBHelperDao(it) }

        initViews()
        initObserver()

        collectState()
        collectEvent()

        checkHomeFirstOpen()
    }

    override fun onResume() {
        super.onResume()

        // Each resume pushes the current step data to the wearable through the view model.
        viewModel.sendStepToWearable()

        // 홈 배너 자동 스크롤 시작
        startAutoMiddleBanner()
    }

    override fun onPause() {
        super.onPause()
        // 홈 배너 자동 스크롤 중지
        stopAutoMiddleBanner()
    }

    override fun onDestroyView() {
        // 안전장치로 비워줌
        autoScrollMiddleBannerJob?.cancel()
        super.onDestroyView()
    }

    // 데이터 가져오기
    private fun collectState() {
        // Without a context nothing is collected, so the whole screen stays at its layout
        // defaults.
        val context = context ?: return

        val stepFormatter = StepFormatter(context)

        // Every collector below is launched in this one scope and ends when the view is destroyed;
        // flowWithLifecycle also stops collection while the view lifecycle is below STARTED, or
        // below RESUMED where that state is passed.
        val scope = viewLifeCycleScope

        /** [홈 카드 걸음 데이터 표시] 사용자 걸음 수 표시  */
        activityViewModel.userStepFlow
            .flowWithLifecycle(viewLifeCycle)
            .onEach { steps: Int ->
                binding.tvStepCount.text = steps.toString()
                // 실제 걸음 Progress 값을 즉시 표시
                if (binding.pbStep.max > 0) {
                    // Progress is written only once a positive max exists, that is, after
                    // requiredSteps has delivered a goal; before that, a count such as 3000
                    // appears as text only.
                    binding.pbStep.progress = steps
                }
            }
            .launchIn(scope)

        /** [홈 카드 걸음 데이터 표시] 요구되는 걸음 수 변경  */
        activityViewModel.requiredSteps
            .flowWithLifecycle(viewLifeCycle)
            .onEach { steps: Int ->
                if (steps <= 0) {
                    // A goal of zero or less is ignored, so the previous goal text and bar range
                    // stay in place.
                    return@onEach
                }

                // The bar's max is set before its progress is re-read from userStepFlow, so steps
                // that arrived before the goal still show; for example, 4000 steps followed by a
                // goal of 8000 draws the bar half full.
                binding.tvStepCountGoal.text = getString(R.string.step_require, steps)

                with(binding.pbStep) {
                    // 프로그레스바 최대값
                    max = steps
                    // 프로그레스바 값
                    progress = activityViewModel.userStepFlow.value
                }
            }
            .launchIn(scope)


        /** [홈 카드 걸음 데이터 표시] 걸음 수 데이터 흐름을 구독한다.  */
        activityViewModel.stepPointState
            .flowWithLifecycle(viewLifeCycle)
            .onEach { state: StepPointState ->
                Timber.v("stepPointState : $state")

                // 리워드 포인트 툴팁
                binding.tvCoinTooltip.visibility =
                    if (state.receivablePoint > 0) View.VISIBLE else View.GONE
                // The tooltip text carries the receivable point count, and the line above shows
                // the tooltip only when that count is above zero.
                binding.tvCoinTooltip.text =
                    getString(R.string.receivable_coin_tooltip, state.receivablePoint)

                // 동전 아이콘
                Timber.v("ivCoin.isInvisible : " + (state.receivablePoint <= 0 || state.isReceivable))
                // The coin shows only when there are points to receive and isReceivable is false;
                // for example, 50 points with isReceivable true leaves it INVISIBLE, which keeps
                // its layout space, unlike the tooltip's GONE.
                binding.ivCoin.visibility =
                    if (state.receivablePoint <= 0 || state.isReceivable) View.INVISIBLE else View.VISIBLE
            }
            .launchIn(scope)


        /** [홈 카드 걸음 데이터 표시] 포인트 지급 이벤트를 구독한다. */
        activityViewModel.showStepReceivablePointEvent
            .flowWithLifecycle(viewLifeCycle, Lifecycle.State.RESUMED)
            .onEach { }
            .launchIn(scope)

        /** [홈 카드 걸음 데이터 표시] 칼로리, 이동시간, 거리 */
        activityViewModel.userCalories
            .flowWithLifecycle(viewLifeCycle)
            .onEach { binding.tvKcal.text = stepFormatter.formatCalories(it) }
            .launchIn(scope)

        activityViewModel.walkingTime
            .flowWithLifecycle(viewLifeCycle)
            .onEach { binding.tvStepTime.text = stepFormatter.formatWalkingTime(it) }
            .launchIn(scope)

        activityViewModel.walkingDistance
            .flowWithLifecycle(viewLifeCycle)
            .onEach { binding.tvStepDistance.text = stepFormatter.formatWalkingDistance(it) }
            .launchIn(scope)

        /** [포인트 적립 혜택] */
        viewModel.pointRewards
            .flowWithLifecycle(viewLifeCycle)
            .onEach { items ->
                binding.gPointBenefit.isGone = items.isEmpty()
                // The whole point benefit group is hidden when the list is empty, and the list is
                // still submitted so the adapter matches.
                Timber.v("pointRewards : $items")
                (binding.rvPointBenefit.adapter as? PointBenefitAdapter)?.submitList(items)
            }
            .launchIn(scope)

        /** [공지사항] */
        viewModel.notice
            .flowWithLifecycle(viewLifeCycle)
            .onEach { items ->
                binding.clNotice.isGone = items.isEmpty()
                // The notice block is hidden for an empty list; each item is logged before the
                // list goes to the NoticeAdapter set up in initNoticeList.
                items.forEach { Timber.v("👻 $it") }
                (binding.rvNotice.adapter as? NoticeAdapter)?.submitList(items)
            }
            .launchIn(scope)

        /** [배경이미지] */
        activityViewModel.homeImages
            .flowWithLifecycle(viewLifeCycle)
            .onEach { banners ->
                banners
                    .firstOrNull { it.order == 1 }
                    ?.let {
                        // Only the first image with order 1 reaches this branch, and the first
                        // with order 2 reaches the sub branch below; other orders are ignored. If
                        // an order is missing, its view keeps whatever it showed before. The
                        // overload called depends on the element type of homeImages.
                        Timber.v(" • homeImages main")
                        setHomeMainImage(context, it)
                    }

                banners
                    .firstOrNull { it.order == 2 }
                    ?.let {
                        Timber.v(" • homeImages sub")
                        setHomeSubImage(context, it)
                    }
            }
            .launchIn(scope)

        /** [리스트 아이템 - 걸음 모양 달성 아이콘 RecyclerView] */
        activityViewModel.stepAchievements
            .flowWithLifecycle(viewLifeCycle)
            .onEach { setDailyAchievement(it) }
            .launchIn(scope)

        /** [메뉴] */
        viewModel.homeIcons
            .onEach {
                // Each emission builds a new menu pager adapter in setMenuView; this collector is
                // not wrapped in flowWithLifecycle, so it runs for as long as the view lifecycle
                // scope lives.
                setMenuView(it)
            }
            .launchIn(scope)

        /** [홈 중간 배너] */
        activityViewModel.homeMiddleBanner
            .flowWithLifecycle(viewLifeCycle)
            .onEach { banners ->
                binding.clMiddleBanner.visibility =
                    if (banners.isEmpty()) View.GONE else View.VISIBLE

                (binding.vpMiddleBanner.adapter as? HomeMiddleBannerAdapter)?.let { adapter ->
                    adapter.submitList(banners)
                }
            }
            .launchIn(scope)

        /** [하단 리마인드 배너 - 로그인, 서울시민증 인증] */
        viewModel.homeReminderBanner
            .flowWithLifecycle(viewLifeCycle)
            .onEach { homeRemindBanner ->

                binding.run {
                    // The outer container is hidden only for INVISIBLE; each inner group is
                    // visible only for its own value, so at most one reminder shows at a time.
                    clRemindBanner.visibility =
                        if (homeRemindBanner == HomeRemindBanner.INVISIBLE) View.GONE else View.VISIBLE
                    gLoginRemindBanner.visibility =
                        if (homeRemindBanner == HomeRemindBanner.LOGIN_REMIND) View.VISIBLE else View.GONE
                    gCitizenCertificationRemindBanner.visibility =
                        if (homeRemindBanner == HomeRemindBanner.CITIZEN_CERTIFICATION_REMIND) View.VISIBLE else View.GONE
                }

            }
            .launchIn(scope)
    }

    private fun initViews() {
        // Any locale other than Korean swaps in a different logo drawable; for Korean, the
        // layout's own image stays.
        if (!TranslationUtil.isLocale(TranslationUtil.Language.KOREAN)) {
            binding.ivLogo.setImageResource(R.drawable.logo_number)
        }
        // These calls install the adapters that the collectors in collectState later fill.
        initClickListener()
        initPointBenefitList()
        initMiddleBannerViewPager()
        initNoticeList()
    }

    /**
     * Logs every menu item, at a higher level when the item needs consent. For each item whose
     * title contains the given Korean phrase, it stores the item's deeplink in preferences under
     * URL_METABOLIC_SYNDROME; if several titles match, the last one's link is what remains.
     */
    private fun setMenuView(menuPages: List<HomeIconItem>) {
        Timber.v("setMenuView")

        menuPages.forEach {
            if (it.agree) {
                Timber.i(" 🚀 $it")
            } else {
                Timber.v(" 🚀 $it")
            }

            /** 대사증후군 url 로컬 저장 */
            if (it.title.contains("대사증후군")) {
                AppPreference.edit()
                    .putString("URL_METABOLIC_SYNDROME", it.deeplink).apply()
                Timber.v(" • 대사증후군 URL 저장 : ${it.deeplink}")
            }
        }

        // 메뉴가 없으면 숨기기
        binding.clMenu.isGone = menuPages.isEmpty()

        // With no pages the menu is hidden and any earlier pager adapter is left as it was.
        if (menuPages.isEmpty()) {
            return
        }

        // A new pager adapter is built on every call and owned by this fragment. Its click
        // listener sends each launch type to a destination; launch types that are not handled do
        // nothing.
        HomeMenuPagerAdapter(
            fragment = this,
            menuPages = menuPages,
        ).also { adapter ->
            adapter.setOnMenuClickListener {
                Timber.v(" • home icon click : $it")

                when (it.launchType) {
                    HomeIconItem.LaunchType.BROWSER -> moveBrowser(it.deeplink)
                    HomeIconItem.LaunchType.WEBVIEW -> {
                        // A web menu item that needs consent opens the agreement sheet only when
                        // the view model has no stored agreement for that id; otherwise, or when
                        // no consent is needed, the link opens straight in the in-app web screen.
                        if (it.agree && !viewModel.isHomeIconAgree(it.id)) {
                            AgreeBottomSheet
                                .newInstance(
                                    id = it.id,
                                    title = it.agreeTitle,
                                    contents = it.agreeContents,
                                    url = it.deeplink,
                                )
                                .showAllowingStateLoss(childFragmentManager, "AgreeBottomSheet")
                        } else {
                            moveToCommonDetailWeb(it.deeplink)
                        }
                    }

                    HomeIconItem.LaunchType.NATIVE_WATCH_CONNECT -> moveToWatch()
                    HomeIconItem.LaunchType.NATIVE_ATTENDANCE -> moveToAttendance()
                    HomeIconItem.LaunchType.NATIVE_MENTAL_HEALTH -> moveToHealingSound()
                    else -> {}
                }


            }

            binding.vpMenu.apply {

                // Turning off save-from-parent keeps the pager from restoring its own saved page
                // state over the adapter assigned on the next line.
                isSaveFromParentEnabled = false
                this.adapter = adapter
            }

            binding.tlMenuIndicator.apply {
                // The page indicator is hidden when there is one menu page or none, and it is
                // still attached to the pager either way.
                visibility = if (adapter.itemCount <= 1) View.GONE else View.VISIBLE
                attachTo(binding.vpMenu)
            }
        }
    }

    /**
     * The seven day views are matched by index, Monday first, to the achievement list; indexes
     * past the end of the list leave their view untouched. An achieved day gets its text cleared
     * and is marked activated. A day that is not achieved is only de-activated, so text cleared
     * earlier is not put back here.
     */
    private fun setDailyAchievement(stepAchievements: List<StepsAchievementOutput>) {
        listOf(
            binding.tvMon,
            binding.tvTue,
            binding.tvWed,
            binding.tvThurs,
            binding.tvFri,
            binding.tvSat,
            binding.tvSun
        ).forEachIndexed { i, textView ->
            val achievement = stepAchievements.getOrNull(i) ?: return@forEachIndexed

            // 달성이면 텍스트를 지운다.
            if (achievement.isAchieved) {
                textView.text = ""
            }

            textView.isActivated = achievement.isAchieved
        }
    }

    // 공지 아이템 리스트
    private fun initNoticeList() {
        // A tapped notice id is appended to the notice base URL as a path segment; for example, id
        // 12 opens noticeUrl followed by /12. A null or empty id is ignored.
        binding.rvNotice.adapter = NoticeAdapter().apply {
            setOnClick {
                Timber.v("notice click : $it")

                if (it.isNullOrEmpty()) return@setOnClick

                startActivity(
                    CommonWebActivity.getMainIntent(
                        requireContext(),
                        "${URLInfo.noticeUrl}/$it"
                    )
                )
            }
        }

        binding.tvNoticeMore.setOnClickListener {
            startActivity(CommonWebActivity.getMainIntent(requireContext(), URLInfo.noticeUrl))
        }
    }

    // 포인트 적립 혜택 아이템 리스트
    private fun initPointBenefitList() {
        // Each benefit type is sent to its own screen, dialog or point request; types not listed
        // do nothing.
        binding.rvPointBenefit.adapter = PointBenefitAdapter().apply {
            setOnClick {
                when (it.type) {
                    PointBenefitType.ATTENDANCE -> moveToAttendance()
                    PointBenefitType.SURVEY -> moveToCommonDetailWeb(URLInfo.surveyUrl)
                    PointBenefitType.HEALTH_QUIZ -> moveToCommonDetailWeb(URLInfo.healthInformationUrl)
                    PointBenefitType.WATCH_CONNECT -> moveToWatch()
                    PointBenefitType.HEALTH_GOAL_SET -> {
                        if (!isAdded) {
                            return@setOnClick
                        }

                        // Goal setting is ignored once its benefit status is END, while goal
                        // achievement below has no such check.
                        if (it.status == PointBenefitStatus.END) {
                            return@setOnClick
                        }

                        activityViewModel.sendEffect(MainEffect.MoveToHealthInfo)

                    }

                    PointBenefitType.HEALTH_GOAL_ACHIEVE -> {
                        if (!isAdded) {
                            return@setOnClick
                        }
                        activityViewModel.sendEffect(MainEffect.MoveToHealthInfo)
                    }

                    PointBenefitType.REFERRAL -> moveToCommonDetailWeb(URLInfo.inviteUrl)
                    PointBenefitType.PUSH_SET -> moveToAppNoticeSetting()

                    PointBenefitType.DAILY_FOOD_DAILY -> openDietDialog()

                    // Opens the weight dialog for the current day string from Vaild.
                    PointBenefitType.WEIGHT -> openWeightDialog(Vaild.getNowDayTime())
                    PointBenefitType.WALK_DAILY,
                    PointBenefitType.WALK_WEEK_FIVE_WITH_WEEKEND,
                        -> {
                        Timber.v("click PointBenefitType.WALK_DAILY, PointBenefitType.WALK_WEEK_FIVE_WITH_WEEKEND")
                        // Both walking reward types ask the activity view model to pay out the
                        // points directly instead of opening a screen.
                        activityViewModel.payPoints()
                    }

                    else -> {}
                }
            }
        }
    }

    // 중간 배너
    private fun initMiddleBannerViewPager() {
        // One adapter instance is shared by the pager, the click listener and the page callback,
        // so the callback reads the list size from what was last submitted.
        binding.vpMiddleBanner.apply {
            val bannerAdapter = HomeMiddleBannerAdapter()

            bannerAdapter.setOnItemClickListener {
                activityViewModel.onClickBanner(it, BannerType.APP_HOME_MIDDLE)
            }

            adapter = bannerAdapter
            // One page on each side of the current one is kept created.
            offscreenPageLimit = 1

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    // A positionOffset of exactly 0 means the scroll has settled on a page; only
                    // then is the page number refreshed from that position.
                    val bannerListSize = bannerAdapter.currentList.size

                    if (positionOffset >= 0 && positionOffset <= 0.5f) {
                        // 오른쪽으로 밀기
                        Timber.v("going to right, $position, $positionOffset")

                        // 스와이프가 끝나면 페이지 번호 갱신
                        if (positionOffset == 0f) {
                            when (currentItem % 2) {
                                0 -> updateMiddleBannerPageNumber(
                                    position,
                                    bannerListSize
                                )

                                1 -> updateMiddleBannerPageNumber(
                                    position,
                                    bannerListSize
                                )

                                else -> {}
                            }
                        }
                    }
                }

                /**
                 * @param position 현재 선택된 페이지
                 */
                override fun onPageSelected(position: Int) {
                    // Refreshes the page number as soon as a new page is selected, without waiting
                    // for the scroll to settle.
                    val bannerListSize = bannerAdapter.currentList.size

                    Timber.v("positionOffset == 0f >>> current position : ${(position + 1)}, total : $bannerListSize")

                    updateMiddleBannerPageNumber(currentPosition = position, bannerListSize)
                }
            })
        }
    }

    /**
     * Shows the label with a one-based page number; for example, position 2 of 5 banners passes 3
     * and 5 to the format string. With one banner or none, the label is made invisible but keeps
     * its layout space.
     */
    internal fun updateMiddleBannerPageNumber(
        currentPosition: Int,
        bannerListSize: Int,
    ) {
        if (bannerListSize > 1) {
            binding.tvMiddleBannerPageNumber.visible()
        } else {
            binding.tvMiddleBannerPageNumber.invisible()
        }

        binding.tvMiddleBannerPageNumber.text = getString(
            R.string.home_banner_number,
            currentPosition + 1,
            bannerListSize,
        )
    }


    /* 홈 중간 배너 자동 롤링 */
    private var autoScrollMiddleBannerJob: Job? = null
    /**
     * While this flag is true, the auto-scroll loop keeps waiting but skips each page move.
     */
    internal var isUserInteractingInMiddleBanner = false

    /**
     * Cancels any running loop before starting a new one, so only one loop moves the pager. Each
     * pass waits 3000 ms, then moves one page forward with animation. A failure is reported to
     * Crashlytics and the loop carries on. A skipped pass still waits the full delay before the
     * next check.
     */
    private fun initAutoScrollMiddleBanner() {
        autoScrollMiddleBannerJob?.cancel()
        autoScrollMiddleBannerJob = viewLifeCycleScope.launch {
            while (isActive) {
                delay(BANNER_AUTO_SCROLL_DELAY)

                if (isUserInteractingInMiddleBanner) {
                    continue
                }

                runCatching {
                    // 다음 아이템으로 적용
                    val next = binding.vpMiddleBanner.currentItem + 1
                    binding.vpMiddleBanner.setCurrentItem(next, true)
                }.onFailure {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            }
        }
    }

    /**
     * Does nothing while a loop is already running, so repeated onResume calls do not restart the
     * 3000 ms timer.
     */
    internal fun startAutoMiddleBanner() {
        if (autoScrollMiddleBannerJob?.isActive == true) {
            return
        }

        initAutoScrollMiddleBanner()
    }

    /**
     * The job is set to null so the next start creates a fresh loop and does not find a cancelled
     * one.
     */
    internal fun stopAutoMiddleBanner() {
        autoScrollMiddleBannerJob?.cancel()
        autoScrollMiddleBannerJob = null
    }

    // 데이터 초기화
    private fun initObserver() {
        /** 유저 데이터 구독 */
        viewLifeCycleScope.launch {
            // LiveData observation is tied to viewLifecycleOwner. Each non-null UserMainData is
            // handed to a new HomeFragmentPointObserver, which acts as the function given to let,
            // and null values are skipped.
            activityViewModel.userData.observe(viewLifecycleOwner) { userData: UserMainData? ->
                Timber.v("userData : $userData")
                userData?.let(HomeFragmentPointObserver(this@HomeFragment))
            }
        }

        /** 로그인 성공 시 로그인 상태를 초기화한다. */
        activityViewModel.fragmentEffect
            .onEach { effect ->
                if (effect is FragmentEffect.LoginSuccess) {
                    // A login success resets the home login state through a view model event; this
                    // collector runs for the whole view lifecycle scope, not only while the view
                    // is started.
                    viewModel.sendEvent(HomeEvent.InitLoginState)
                }
            }
            .launchIn(viewLifeCycleScope)

        /** 다른화면에서의 Effect 를 구독한다. */
        activityViewModel.homeEffect
            .flowWithLifecycle(viewLifeCycle, Lifecycle.State.RESUMED)
            .onEach { effect ->
                when (effect) {
                    is FragmentEffect.Home.UpdatePointBenefit -> viewModel.getPointRewards()
                    is FragmentEffect.Home.RecordDataChanged -> viewModel.getDailyTotalLogs(
                        startDate = Vaild.getNowDayTime()
                    )

                    is FragmentEffect.Home.ShowHomeNoticeBanner -> showHomeNoticeBanner(effect.banners)

                    is FragmentEffect.Home.ClickHomeNoticeBanner -> onClickHomeNoticeBanner(effect.banner)
                    is FragmentEffect.Home.ClickHomeMiddleBanner -> handleBannerLink(effect.banner)

                    is FragmentEffect.Home.ShowVersionUpdateSuggestDialog -> showVersionUpdateSuggestDialog()

                    else -> {}
                }

                // Home effects are handled only while the view is resumed. After any effect other
                // than None, including types the when ignores, the activity view model is told to
                // clear it so the same effect is not handled twice.
                if (effect !is FragmentEffect.Home.None) activityViewModel.clearHomeEffect()
            }
            .launchIn(viewLifeCycleScope)
    }

    // 이벤트 수집
    private fun collectEvent() {
        // Maps home view model effects to actions: a login prompt goes to the activity, and error
        // or midnight effects become toasts when a context is attached.
        viewModel.homeEffect
            .flowWithLifecycle(viewLifeCycle)
            .onEach { effect ->
                when {
                    effect is HomeEffect.ShowRecommendLoginPopup -> {
                        activityViewModel.sendEffect(MainEffect.ShowLoginDialog)
                    }

                    // API errors and network errors share one retry toast.
                    effect is HomeEffect.ApiError
                            || effect is HomeEffect.NetworkError
                        -> {
                        context?.let {
                            it.showToast(R.string.common_network_error_retry)
                        }
                    }

                    effect == HomeEffect.ShowPastMidnightToast -> {
                        context?.let {
                            it.showToast(R.string.common_midnight_past)
                        }
                    }
                }
            }
            .launchIn(viewLifeCycleScope)
    }


    private fun initClickListener() {
        binding.run {
            // 상단 기록하기 클릭
            tvTotalRecord.setOnClickListener {
                moveToRecord()
            }

            // 상단 코인 클릭
            tvPoint.setOnClickListener {
                moveToPoint()
            }

            // [로그인, 시민증 인증 리마인드 클릭 이벤트]
            clRemindBanner.setOnClickListener {
                // Reads the current reminder state at tap time, so the action always matches
                // whichever banner group is shown.
                when (viewModel.homeReminderBanner.value) {
                    HomeRemindBanner.LOGIN_REMIND -> activityViewModel.sendEffect(MainEffect.LaunchLogin)
                    HomeRemindBanner.CITIZEN_CERTIFICATION_REMIND -> activityViewModel.moveSeoulCitizenCertification()
                    else -> {
                        // invisible - do nothing.
                    }
                }
            }
        }
    }

    // 기록으로
    private fun moveToRecord() {
        // 무조건 탭 이동
        activityViewModel.sendEffect(MainEffect.MoveToPage(BottomNavType.RECORD))
    }

    // 워치연결
    private fun moveToWatch() {
        // Connecting a watch needs a login. The screen is started through syncHealthDataLauncher
        // so that a RESULT_OK return re-checks device steps; without a login, the activity shows
        // its login dialog.
        if (LoginUtil.isLogin()) {
            context?.let {
                syncHealthDataLauncher.launch(
                    Intent(it, WearableActivity::class.java)
                )
            }
        } else {
            activityViewModel.sendEffect(MainEffect.ShowLoginDialog)
        }
    }

    // 포인트 적립 내역
    private fun moveToPoint() {
        context?.let {
            startActivity(Intent(it, CashListActivity::class.java))
        }
    }

    // 버전 업데이트 팝업
    private fun showVersionUpdateSuggestDialog() {
        // 이미 노출 중이면 다시 띄우지 않는다.
        if (parentFragmentManager.findFragmentByTag("DialogStoreReviewBinding") != null) {
            return
        }

        // The same tag is used for the lookup above and for showing the dialog, so the duplicate
        // check works only while both strings match.
        VersionUpdateDialog.newInstance(isForceUpdate = false)
            .showAllowingStateLoss(
                parentFragmentManager,
                "DialogStoreReviewBinding"
            )
    }

    // 홈 첫 방문 여부를 체크하는 로직
    private fun checkHomeFirstOpen() {
        // A missing key reads as true, meaning first visit; on that first visit the flag is stored
        // as false.
        val tag = "HOME_FIRST_VISITED"
        val firstOpen = AppPreference.getBoolean(tag, true)
        if (firstOpen) {
            AppPreference.edit().putBoolean(tag, false).apply()
        }
    }

    /**
     * Reports the dialog's success flag to the activity view model as a point-record result; the
     * second callback value is ignored.
     */
    private fun openWeightDialog(date: String) {
        RecordDialogUtil.openWeightDialog(
            fragmentManager = this@HomeFragment.childFragmentManager,
            date = date,
        ) { isSuccess, _ ->
            activityViewModel.onPointReceivedRecord(isSuccess)
        }
    }

    /** 식단 추가 */
    private fun openDietDialog(date: String = Vaild.getNowDayTime()) {
        // The date defaults to the current day string, and the close callback's success flag goes
        // to the same point-record handler as the weight dialog.
        RecordDialogUtil.openDietDialog(
            fragmentManager = childFragmentManager,
            date = date,
            closeListener = { isSuccess, _ ->
                activityViewModel.onPointReceivedRecord(isSuccess)
            },
        )

    }

    /** 식단 수정 */
    private fun launchDietSearchActivity(record: UserRecord) {
        // Picks a meal category from the current hour and opens the diet search screen with that
        // meal's saved items; if the hour cannot be parsed as an integer, nothing happens.
        val parse = try {
            Vaild.getTimeTodayHour().toInt()
        } catch (e: Exception) {
            return
        }

        // For example, hour 13 falls in LUNCH_START..LUNCH_END, so the category is LUNCH and
        // record.lunch becomes the saved items; hour 3 gives OTHER with record.other.
        val (dietCategory, foodList) = when (parse) {
            in BREAKFAST_START..BREAKFAST_END -> {
                DietCategory.BREAKFAST to record.breakfast?.toDietItem(DietItem.Type.SAVED)
            }

            in LUNCH_START..LUNCH_END -> {
                DietCategory.LUNCH to record.lunch?.toDietItem(DietItem.Type.SAVED)
            }

            in DINNER_START..DINNER_END -> {
                DietCategory.DINNER to record.dinner?.toDietItem(DietItem.Type.SAVED)
            }

            else -> {
                DietCategory.OTHER to record.other?.toDietItem(DietItem.Type.SAVED)
            }
        }


        // A null meal list becomes an empty list through orEmpty before it is passed on.
        val context = context ?: return
        startActivity(
            DietSearchActivity.newIntent(
                context = context,
                type = dietCategory.key,
                date = record.date,
                dietList = foodList.orEmpty(),
            )
        )
    }


    /**
     * The water, urine and condition dialogs get this fragment's view lifecycle scope and owner.
     * Their close callback reports whether data changed, tagged with the record type, to the
     * activity view model.
     */
    private fun openWaterDialog(date: String) {
        val context = context ?: return
        RecordDialogUtil.openWaterDialog(
            context = context,
            lifecycleCoroutineScope = viewLifeCycleScope,
            layoutInflater = layoutInflater,
            viewLifecycleOwner = viewLifecycleOwner,
            fragmentManager = childFragmentManager,
            date = date,
            closeListener = { it ->
                activityViewModel.onDataChangedRecord(isDataChanged = it, RecordType.WATER)
            },
        )
    }

    /**
     * Same wiring as the water dialog, tagged with RecordType.PEE.
     */
    private fun openPeeDialog(date: String) {
        val context = context ?: return
        RecordDialogUtil.openPeeDialog(
            context = context,
            lifecycleCoroutineScope = viewLifeCycleScope,
            layoutInflater = layoutInflater,
            viewLifecycleOwner = viewLifecycleOwner,
            fragmentManager = childFragmentManager,
            date = date,
            closeListener = { it ->
                activityViewModel.onDataChangedRecord(isDataChanged = it, RecordType.PEE)
            },
        )
    }

    /**
     * Same wiring as the water dialog, tagged with RecordType.CONDITION.
     */
    private fun openConditionDialog(date: String) {
        val context = context ?: return
        RecordDialogUtil.openConditionDialog(
            context = context,
            lifecycleCoroutineScope = viewLifeCycleScope,
            layoutInflater = layoutInflater,
            viewLifecycleOwner = viewLifecycleOwner,
            fragmentManager = childFragmentManager,
            date = date,
            closeListener = { it ->
                activityViewModel.onDataChangedRecord(isDataChanged = it, RecordType.CONDITION)
            },
        )
    }

    /**
     * Unlike the weight and diet dialogs, the change flag here is the callback's second value, and
     * the first is ignored.
     */
    private fun openBloodSugarDialog(date: String) {
        RecordDialogUtil.openBloodSugarDialog(
            fragmentManager = childFragmentManager,
            date = date,
            closeListener = { _, change ->
                activityViewModel.onDataChangedRecord(isDataChanged = change, RecordType.BLOODSUGAR)
            },
        )
    }

    /**
     * Also takes the change flag from the callback's second value, tagged with
     * RecordType.BLOODPRESSURE.
     */
    private fun openBloodPressureDialog(date: String) {
        RecordDialogUtil.openBloodPressureDialog(
            fragmentManager = childFragmentManager,
            date = date,
            closeListener = { _, change ->
                activityViewModel.onDataChangedRecord(isDataChanged = change, RecordType.BLOODPRESSURE)
            },
        )
    }

    /**
     * Opens the URL in the in-app web screen when a context is attached.
     */
    private fun moveToCommonDetailWeb(url: String) {
        context?.let {
            startActivity(CommonWebActivity.getMainIntent(it, url))
        }
    }

    /**
     * Started through pointRefreshLauncher so point rewards reload when the settings screen
     * returns RESULT_OK.
     */
    private fun moveToAppNoticeSetting() {
        context?.let {
            pointRefreshLauncher.launch(Intent(it, AppNoticeSettingActivity::class.java))
        }
    }

    /**
     * Also started through pointRefreshLauncher, so a RESULT_OK return reloads point rewards.
     */
    private fun moveToAttendance() {
        context?.let {
            pointRefreshLauncher.launch(Intent(it, AttendanceActivity::class.java))
        }
    }

    /**
     * Starts the sound screen from the host activity, with no result callback.
     */
    private fun moveToHealingSound() {
        context?.let {
            requireActivity().startActivity(SoundActivity.newIntent(it))
        }
    }

    // 배경이미지
    private fun setHomeMainImage(context: Context, item: BannerItem) {
        // With an empty deeplink, a bundled image is chosen by the current hour: for example, hour
        // 10 gives main_image1, hour 18 gives main_image2, and hour 22 or 6 gives main_image3.
        // Otherwise the remote image loads, falls back to main_image1, and opens the deeplink in a
        // browser on tap.
        Timber.v("setHomeMainImage : $item")

        if (item.deeplink.isEmpty()) {
            // 딥링크 비어있으면 기본이미지로
            val calendar = Calendar.getInstance()
            val hour = calendar[Calendar.HOUR_OF_DAY]

            val drawableId = when (hour) {
                in 8..16 -> R.drawable.main_image1
                in 17..20 -> R.drawable.main_image2
                else -> R.drawable.main_image3
            }

            Glide.with(context).load(drawableId).into(binding.ivMainImage)
        } else {
            Glide.with(context).load(item.attachment.url).placeholder(R.drawable.main_image1)
                .error(R.drawable.main_image1).into(binding.ivMainImage)

            binding.ivMainImage.setOnClickListener {
                Timber.v("ivMainImage clicked : $item")
                moveBrowser(item.deeplink)
            }
        }
    }

    private fun setHomeSubImage(context: Context, sub: BannerItem) {
        Timber.v("setHomeSubImage : $sub")

        binding.ivMainLeft.apply {
            // When expose is false the view is hidden, but the image is still loaded into it.
            visibility = if (!sub.expose) View.GONE else View.VISIBLE
        }


        Glide.with(context).load(sub.attachment.url).into(binding.ivMainLeft)
    }

    /**
     * Shows the notice banner dialog only if one with this tag is not already showing and the
     * activity view model allows a banner today.
     */
    private fun showHomeNoticeBanner(bannerList: List<BannerItem>) {
        // 공지 배너 팝업이 이미 노출 중이면 중복 노출하지 않음.
        if (parentFragmentManager.findFragmentByTag("CommonNoticeBannerDialog") != null) {
            return
        }

        // 배너 하루에 한번만 노출
        if (!activityViewModel.isShowTodayBanner()) {
            return
        }

        CommonNoticeBannerDialog
            .newInstance(
                banners = bannerList.toTypedArray(),
                type = BannerType.HOME_NOTICE,
            )
            .showAllowingStateLoss(
                parentFragmentManager,
                "CommonNoticeBannerDialog",
            )
    }

    /**
     * Dismisses the notice dialog found by the same tag, if there is one.
     */
    private fun dismissHomeNoticeBanner() {
        val fragment = parentFragmentManager.findFragmentByTag(
            "CommonNoticeBannerDialog"
        )

        if (fragment != null) {
            (fragment as? CommonNoticeBannerDialog)?.dismissAllowingStateLoss()
        }
    }

    /**
     * A banner without a link closes the notice dialog; a banner with a link opens it and leaves
     * the dialog as it is.
     */
    private fun onClickHomeNoticeBanner(banner: BannerItem) {
        val hasLink = handleBannerLink(banner)

        if (!hasLink) {
            dismissHomeNoticeBanner()
        }
    }

    /**
     * @return 링크가 있다면 true, 그렇지 않다면 false
     */
    private fun handleBannerLink(
        banner: BannerItem,
    ): Boolean {
        // Returns true for any non-blank deeplink, even when the launch type is neither WEBVIEW
        // nor BROWSER and nothing opens, so such a tap does not close the notice dialog.
        val launchType = banner.launchType
        val deeplink = banner.deeplink

        // 링크가 없으면 아무 핸들도 하지 않고 종료한다.
        if (deeplink.isBlank()) {
            return false
        }

        when (launchType) {
            BannerItem.LaunchType.WEBVIEW -> moveToCommonDetailWeb(deeplink)

            BannerItem.LaunchType.BROWSER -> moveBrowser(deeplink)

            else -> {}
        }

        return true
    }


    private fun moveBrowser(url: String) {
        Timber.v("moveBrowser : $url")

        // Blank URLs are ignored. When no app can handle the view intent, the exception is caught,
        // a warning is logged and a toast is shown if a context is attached.
        if (url.isBlank()) {
            return
        }

        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.w("브라우저 설치 필요 : $e")
            context?.let { it.showToast(R.string.home_banner_browser_not_found) }
        }
    }

    /**
     * This overload takes a HomeImage and has no empty-deeplink branch: the remote image always
     * loads with main_image1 as fallback, and the tap listener is always set, relying on
     * moveBrowser to ignore blank links.
     */
    private fun setHomeMainImage(context: Context, item: HomeImages.HomeImage) {
        Timber.v("setHomeMainImage : $item")

        Glide.with(context)
            .load(item.attachment.url)
            .placeholder(R.drawable.main_image1)
            .error(R.drawable.main_image1)
            .into(binding.ivMainImage)

        binding.ivMainImage.setOnClickListener {
            Timber.v("ivMainImage clicked : $item")

            moveBrowser(item.deeplink)
        }
    }

    /**
     * Visibility follows expose; the remote image is loaded even when the view is hidden.
     */
    private fun setHomeSubImage(context: Context, sub: HomeImages.HomeImage) {
        Timber.v("setHomeSubImage : $sub")

        binding.ivMainLeft.apply {
            visibility = if (!sub.expose) View.GONE else View.VISIBLE
        }

        Glide.with(context)
            .load(sub.attachment.url)
            .into(binding.ivMainLeft)
    }
}
