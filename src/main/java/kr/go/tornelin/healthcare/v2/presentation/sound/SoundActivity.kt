/*
 * Runs the sound player screen. On creation it asks the view model for music info and then
 * collects several view model flows: title updates, navigation events that add or pop the album,
 * player and play list fragments in fcvSound, content events that fill the mini player bar, server
 * errors, and play/pause/next controller events that switch the bar's buttons. Back stack entry
 * names are each fragment's simple class name, and two helpers (top entry, or any entry) decide
 * both the app bar title and whether a navigation event pushes or pops. A phone state receiver is
 * registered in onCreate and unregistered in onDestroy. Leaving the last screen posts the play
 * position before finishing.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.KotlinExtensions
import kr.go.tornelin.healthcare.databinding.ActivitySoundBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.SoundAlbumFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.SoundPlayListFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.SoundPlayerFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewRequest
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog

import timber.log.Timber

class SoundActivity : BindActivity<ActivitySoundBinding>() , AppBarLayout {
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SoundActivity::class.java)
        }
    }

    private val _viewModel : SoundViewModel by viewModels()

    /**
     * Starts true and is cleared by the first title event, so restoring the last played track runs
     * once per activity instance. As a plain field it is not saved, so a recreated activity
     * restores again.
     */
    private var _first = true

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = binding.clAppBar

    override fun setBinding(layoutInflater: LayoutInflater): ActivitySoundBinding {
        return ActivitySoundBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.v("onCreate")
        setStatusBarWhiteColor(this@SoundActivity)

        // ui
        initAppBarLayout()

        _viewModel.getMusicInfo()

        initViews()

        // event
        collectEvent()

        try {
            // Registration failures are only logged. Because of this, onDestroy wraps its
            // unregister the same way, since the receiver may never have been registered.
            registerReceiver(phoneStateReceiver, IntentFilter("android.intent.action.PHONE_STATE"))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onBackPressed() {
        // The super call pops the top fragment first if there is one, so the count below is read
        // after that pop. The block therefore runs whenever the stack is left empty, including the
        // press that removes the only remaining fragment.
        super.onBackPressed()

        Timber.v("onBackPressed : ${supportFragmentManager.backStackEntryCount}")

        if (supportFragmentManager.backStackEntryCount == 0 ) {

            // 재생정보 업데이트
            val playTime = _viewModel.getCurrentPosition() / 1000
            // Not in viewModelScope: finish() below clears the view model, which would cancel it.
            _viewModel.postMusicViewOutsideScope(listOf(VodViewRequest.VodViewInfo(_viewModel.getPlayId(), "$playTime")))

            // Total play time, last play id and the pause happen only while playing. For a paused
            // player, the values saved earlier stay as they are.
            if (_viewModel.isPlaying()) {
                _viewModel.setTotalPlayTime(_viewModel.getCurrentPosition() / 1000L)
                _viewModel.saveLastPlayId()
                _viewModel.pauseMediaPlayer()
            }

            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.v("onDestroy")
        try {
            unregisterReceiver(phoneStateReceiver)
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    override fun initAppBarLayout() {
        // The left icon calls onBackPressed, so tapping it takes the same path as the system back
        // key, including posting the position and finishing.
        setAppBarHeight(48)

        addMenuToLeft(AppBarMenu.IconStyle(
            R.drawable.ic_back,
            onClick = {
                onBackPressed()
            }
        ))
    }

    private fun initViews() {
        Timber.v("initViews")

    }

    /**
     * Each flow goes through flowWithLifecycle with its default state and
     * launchIn(lifecycleScope), so handlers run only while the activity is at least started and
     * stop when it is destroyed.
     */
    private fun collectEvent() {

        // 타이틀 업데이트
        _viewModel.updateDataTitle
            .flowWithLifecycle(lifecycle)
            .onEach { title ->

                if (_first) {

                    // 최초 진입 ... 마지막 재생 음원
                    CoroutineScope(Dispatchers.Main).launch {

                        val list = _viewModel.getPlayList()
                        Timber.v("play list : $list")
                        if (list.isNotEmpty()) {

                            val selectId = _viewModel.getPlayId()
                            // A play id of 0 falls back to the first list entry, e.g. list [7, 9]
                            // with id 0 plays 7, and with id 9 plays 9. If getContent returns
                            // null, nothing is published or opened.
                            val firstPlayId = if (selectId == 0) list.first() else selectId
                            _viewModel.getContent(firstPlayId)?.let { content ->
                                _viewModel.sendEventContent(content)
                                _viewModel.openMediaPlayer(content.id, content.url, null)
                            }
                        }
                    }

                    // Cleared as soon as the restore is launched, not when it finishes, so a
                    // second title event arriving meanwhile does not start another restore.
                    _first = false

                }

                Timber.i("set title : $title")

                // The fixed titles for the player and play list screens take precedence; the
                // emitted title is shown only when neither is the top back stack entry.
                if (isTopStackFragment(SoundPlayerFragment::class.java.simpleName)) {
                    setAppBarTitleText("음악재생")
                } else if (isTopStackFragment(SoundPlayListFragment::class.java.simpleName)) {
                    setAppBarTitleText("재생목록")
                } else {
                    setAppBarTitleText(title)
                }
            }
            .launchIn(lifecycleScope)

        _viewModel.updateEventNaviAlbumFragment
            .flowWithLifecycle(lifecycle)
            .onEach {
                when(it) {

                    is NaviAlbumFragmentEvent.ShowPopupNetwork -> {
                        showDialog()
                    }

                    is NaviAlbumFragmentEvent.FinishAlbumFragment -> {
                    }

                    is NaviAlbumFragmentEvent.ShowAlbumFragment -> {

                        // The album fragment is added on top of what is in fcvSound rather than
                        // replacing it. Its back stack entry is named, but no fragment tag is
                        // given. commitAllowingStateLoss lets the commit run even after state has
                        // been saved.
                        supportFragmentManager.beginTransaction().apply {
                            addToBackStack(SoundAlbumFragment::class.java.simpleName)
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            add(R.id.fcvSound, SoundAlbumFragment.newInstance(it.album))
                            commitAllowingStateLoss()
                        }

                    }

                    is NaviAlbumFragmentEvent.ShowPlayerFragment -> {
                        // The event toggles the screen. If a player entry is anywhere in the
                        // stack, the top entry is popped and the current content is published
                        // again. Otherwise a new player fragment is pushed.
                        if (isStackIncludeFragment(SoundPlayerFragment::class.java.simpleName)) {
                            Timber.d("remove top stack")
                            supportFragmentManager.popBackStack()
                            _viewModel.getContent(_viewModel.getPlayId())?.let { content ->
                                _viewModel.sendEventContent(content)
                            }
                            // changeTitle checks the stack in a newly launched coroutine rather
                            // than immediately after the pop request.
                            changeTitle()
                        } else {
                            Timber.d("add SoundPlayerFragment")
                            supportFragmentManager.beginTransaction().apply {
                                // The tag and the back stack name are both the simple class name;
                                // isTopStackFragment and isStackIncludeFragment compare against
                                // that back stack name.
                                add(R.id.fcvSound, SoundPlayerFragment.newInstance(it.content), SoundPlayerFragment::class.java.simpleName)
                                addToBackStack(SoundPlayerFragment::class.java.simpleName)
                                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                commitAllowingStateLoss()
                            }
                        }
                    }

                    is NaviAlbumFragmentEvent.ShowPlayListFragment -> {
                        Timber.e("ShowPlayListFragment")

                        // Works like the player toggle: pop if a play list entry is present,
                        // otherwise push one. No content is published again here.
                        if (isStackIncludeFragment(SoundPlayListFragment::class.java.simpleName)) {
                            Timber.d("remove top stack")
                            supportFragmentManager.popBackStack()
                            changeTitle()
                        } else {
                            Timber.d("add SoundPlayListFragment")
                            supportFragmentManager.beginTransaction().apply {
                                add(R.id.fcvSound, SoundPlayListFragment.newInstance(), SoundPlayListFragment::class.java.simpleName)
                                addToBackStack(SoundPlayListFragment::class.java.simpleName)
                                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                commitAllowingStateLoss()
                            }
                        }
                    }

                    is NaviAlbumFragmentEvent.FinishPlayerFragment -> {
                        // The bar stays hidden until the next updateEventContent emission sets it
                        // visible again.
                        binding.mcvPlayer.visibility = View.GONE
                    }

                }
            }
            .launchIn(lifecycleScope)

        // 미니 플레이어 보여주기
        _viewModel.updateEventContent
            .flowWithLifecycle(lifecycle)
            .onEach {
                Timber.v("updateShowMiniPlayerEvent : ${it}")
                binding.mcvPlayer.visibility = View.VISIBLE
                updateUiMiniPlayer(it)
            }
            .launchIn(lifecycleScope)

        _viewModel.updateServerRequestError
            .flowWithLifecycle(lifecycle)
            .onEach {
                // A null error code is passed on as 10. Dismissing the dialog finishes the
                // activity.
                showErrorDialog(it.errorCode ?: 10) {
                    finish()
                }
            }
            .launchIn(lifecycleScope)

        _viewModel.updateEventPlayerController
            .flowWithLifecycle(lifecycle)
            .onEach {
                Timber.v("updateEventMiniPlayerController : $it")
                updateUiMiniPlayerController(it)
            }
            .launchIn(lifecycleScope)

    }

    /**
     * Fills the bar with the album title, track title and thumbnail. It is called on every content
     * event, and each call replaces the click listeners so they hold the latest content.
     */
    private fun updateUiMiniPlayer(content: VodInfoResponse.VodContent) {
        Timber.v("updateUiMiniPlayer")

        // UI 세팅
        binding.tvPlayerTitle.text = content.albumTitle
        binding.tvDescription.text = content.title

        Glide.with(this@SoundActivity)
            .load(content.thumbnail)
            .error(R.drawable.default_album)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(binding.ivThumbnail)

        // 다음 재생곡 정보 체크
        lifecycleScope.launch {
            // The top entry is checked 500 ms after the bar is filled, so it sees the back stack
            // as it stands then, not as it stood when the event arrived.
            delay(500L)

            if (isTopStackFragment(SoundPlayerFragment::class.java.simpleName)) {
                Timber.v("사운드 플레이어 화면입니다.")
                // On the player screen the bar is repurposed as a preview of the next track,
                // overwriting the texts and image set above.
                _viewModel.getNextContent().let { next ->
                    Timber.v(" • next content : $content")
                    if (next != null) {
                        // 다음 곡을 보여줌
                        binding.tvPlayerTitle.text = "다음 사운드"
                        binding.tvDescription.text = next.title

                        Glide.with(this@SoundActivity)
                            .load(next.thumbnail)
                            .error(R.drawable.default_album)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                            .into(binding.ivThumbnail)

                    } else {
                        // 다음 곡 없음
                        binding.tvPlayerTitle.text = "다음 사운드"
                        // With no next track, a fixed placeholder image is loaded, without the
                        // error fallback used above.
                        binding.tvDescription.text = "다음 사운드가 없습니다"

                        Glide.with(this@SoundActivity)
                            .load(R.drawable.sound_no_image)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                            .into(binding.ivThumbnail)
                    }
                }
            }
        }

        // 이미지 클릭 - 플레이어 화면으로 이동
        binding.ivThumbnail.setOnClickListener {

            // Tapping the thumbnail while the player is already on top does nothing but log.
            // Otherwise it asks for the player screen, leaves only the next button visible and
            // publishes the content again.
            if (isTopStackFragment(SoundPlayerFragment::class.java.simpleName)) {
                Timber.v("현재 플레이어 화면입니다.")
            } else {
                Timber.v("move to player")
                CommonUtil.performHapticFeedback()
                _viewModel.sendEventNaviAlbumFragment(NaviAlbumFragmentEvent.ShowPlayerFragment(content))
                binding.ivPlay.visibility = View.INVISIBLE
                binding.ivPause.visibility = View.INVISIBLE
                binding.ivNext.visibility = View.VISIBLE
                _viewModel.sendEventContent(content)
            }
        }

        // 재생
        binding.ivPlay.setOnClickListener {
            CommonUtil.performHapticFeedback()
            // Resumes from the position returned by getSeekMediaPlayer.
            _viewModel.startMediaPlayer(_viewModel.getSeekMediaPlayer(), true)
        }

        // 다음곡
        binding.ivNext.setOnClickListener {
            CommonUtil.performHapticFeedback()
            // The callback receives false when there is no track to move to; only then is the
            // last-sound snackbar shown.
            _viewModel.nextMediaPlayer() {
                if (!it) {
                    with(KotlinExtensions) {
                        getString(R.string.snack_bar_last_sound).toSnackBar(binding.root)
                    }
                }
            }
        }

        // 일시정지
        binding.ivPause.setOnClickListener {
            CommonUtil.performHapticFeedback()
            _viewModel.pauseMediaPlayer()
        }

        // 재생목록
        binding.ivMenu.setOnClickListener {

            // Opening the play list also publishes the current content again, which makes the bar
            // refill and re-check the next-track preview.
            if (isTopStackFragment(SoundPlayListFragment::class.java.simpleName)) {
                Timber.v("현재 재생목록 화면입니다")
            } else {
                CommonUtil.performHapticFeedback()
                _viewModel.sendEventNaviAlbumFragment(NaviAlbumFragmentEvent.ShowPlayListFragment())
                _viewModel.sendEventContent(content)
            }
        }
    }

    /**
     * Off the player screen, the flags are applied in the order play, pause, next, and only the
     * first true one counts, e.g. play and next both true shows the pause button. On the player
     * screen, play and pause are skipped, so the same event shows only the next button.
     */
    private fun updateUiMiniPlayerController(event: MiniPlayerController) {

        Timber.v("플레이어 화면에서는 play, pause 이벤트 무시")
        if (!isTopStackFragment(SoundPlayerFragment::class.java.simpleName)) {

            if (event.play) {
                binding.ivPlay.visibility = View.INVISIBLE
                binding.ivPause.visibility = View.VISIBLE
                binding.ivNext.visibility = View.INVISIBLE

                return
            }

            if (event.pause) {
                binding.ivPlay.visibility = View.VISIBLE
                binding.ivPause.visibility = View.INVISIBLE
                binding.ivNext.visibility = View.INVISIBLE

                return
            }

        }

        if (event.next) {
            binding.ivPlay.visibility = View.INVISIBLE
            binding.ivPause.visibility = View.INVISIBLE
            binding.ivNext.visibility = View.VISIBLE

            return
        }

    }

    /**
     * Compares only the top back stack entry's name, not any fragment tag. An empty stack returns
     * false. The loop above only logs the entries.
     */
    private fun isTopStackFragment(fragmentName: String) : Boolean {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        Timber.v("supported backStackEntryCount : $backStackEntryCount")

        for (index in (backStackEntryCount - 1) downTo 0) {
            val entry = supportFragmentManager.getBackStackEntryAt(index)
            Timber.v("[$index] : ${entry.name}")
        }

        if (backStackEntryCount >= 1) {
            val topFragmentIndex = backStackEntryCount - 1
            val topEntry = supportFragmentManager.getBackStackEntryAt(topFragmentIndex)

            if (topEntry.name == fragmentName) {
                return true
            }
        }

        return false
    }

    /**
     * Scans from the top entry down and returns true at the first name match, so any depth counts.
     * An empty stack returns false.
     */
    private fun isStackIncludeFragment(fragmentName: String) : Boolean {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        Timber.v("supported backStackEntryCount : $backStackEntryCount")

        for (index in (backStackEntryCount -1) downTo 0) {
            val entry = supportFragmentManager.getBackStackEntryAt(index)
            Timber.d("[$index]••• fragment.name : ${entry.name}")
            Timber.d("[$index]••• target name : $fragmentName")
            if (entry.name == fragmentName) {
                return  true
            }
        }

        return false
    }

    // status bar 색, app bar 색 변경
    fun changeAppBarStatusBarForAlbumFragment(albumFragment: Boolean) {

        try {
            val windowInsetsController =
                ViewCompat.getWindowInsetsController(window.decorView)

            if (albumFragment) {

                val albumFragmentColor = resources.getColor(R.color.c_5BC6E7, null)

                // app bar 설정
                appBarBinding.clAppBar.setBackgroundColor(albumFragmentColor)
                appBarBinding.tvTitle.setTextColor(Color.WHITE)

                // The safe cast means that if the first left menu child is not an ImageView, the
                // icon is left unchanged instead of failing.
                val menu = appBarBinding.llLeftMenu.getChildAt(0) as? ImageView
                menu?.setImageResource(R.drawable.baseline_arrow_back_24)

                // status bar 설정
                window.statusBarColor = albumFragmentColor
                windowInsetsController?.isAppearanceLightStatusBars = false

            } else {
                // app bar 설정
                appBarBinding.clAppBar.setBackgroundColor(Color.WHITE)
                appBarBinding.tvTitle.setTextColor(Color.BLACK)

                val menu = appBarBinding.llLeftMenu.getChildAt(0) as? ImageView
                menu?.setImageResource(R.drawable.ic_back)

                // status bar 설정
                window.statusBarColor = Color.WHITE
                windowInsetsController?.isAppearanceLightStatusBars = true
            }

        } catch (e: Exception) {
            // Any exception is only logged, so changes made before it stay applied.
            Timber.e(e)
        }
    }

    /**
     * Only the player and play list screens get a title here. With any other top entry, including
     * an empty stack, the current title is left as it was.
     */
    private fun changeTitle() {
        CoroutineScope(Dispatchers.Main).launch {
            if (isTopStackFragment(SoundPlayerFragment::class.java.simpleName)) {
                setAppBarTitleText("음악재생")
            } else if (isTopStackFragment(SoundPlayListFragment::class.java.simpleName)) {
                setAppBarTitleText("재생목록")
            }
        }
    }

    private fun showDialog() {
        // The dialog is shown under its full class name as tag, so a second network event while it
        // is open does not stack another one.
        if (supportFragmentManager.findFragmentByTag(CommonTwoButtonDialog::class.java.name) != null) {
            return
        }

        val message = getString(R.string.popup_5g_lte_wifi)

        CommonTwoButtonDialog().apply {
            setTitleId(R.string.please_wait)
            setMessageText(message)
            setOkListener(R.string.play) {
                // Only the OK button triggers an action in the view model; the cancel button is
                // given a label and no action.
                _viewModel.playHealingSoundPopupOk()

            }
            setCancelListener(R.string.cancle)

        }.showAllowingStateLoss(
            supportFragmentManager,
            CommonTwoButtonDialog::class.java.name
        )
    }

    /**
     * Only the ringing state acts, pausing playback if it is playing. Idle and off-hook are just
     * logged, and nothing resumes playback after a call. A null intent or a missing state extra is
     * ignored.
     */
    private val phoneStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            intent?.let {
                it.getStringExtra(TelephonyManager.EXTRA_STATE)?.let { state ->
                    if (state == TelephonyManager.EXTRA_STATE_IDLE) {
                        Timber.d("전화 끊김")
                    } else if (state == TelephonyManager.EXTRA_STATE_RINGING) {
                        Timber.d("전화 수신 중")
                        if (_viewModel.isPlaying()) {
                            _viewModel.pauseMediaPlayer()
                        }
                    } else if (state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                        Timber.d("통화 중")
                    } else {
                        Timber.d("전화 이벤트 나머지 : $state")
                    }
                }
            }
        }
    }
}
