/*
 * Plays one video item passed in the launching Intent, shows its title, duration, view count,
 * description and like state, and lists the other items of its category as recommendations.
 * onCreate reads the selected item, then sets up the app bar, list, player and back handler before
 * calling updateUi. Items picked from the list go to the view model, and updated data comes back
 * through updateVodViewData into the same updateUi. _oldVodId records which video the player
 * holds, so the previous one is stopped before the next loads; closeExoPlayer resets it so
 * onDestroy does not close the player a second time. Rotating to landscape hides the app bar and
 * system bars, and on mobile data playback waits for a confirmation dialog.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.KotlinExtensions
import kr.go.tornelin.healthcare.databinding.ActivityVodViewerBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.extension.getParcelableArrayListExtraOrNull
import kr.go.tornelin.healthcare.v2.extension.getParcelableExtraOrNull
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.extension.toArrayList
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodContentAdapter
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodContentType
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse.VodContent
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import timber.log.Timber

class VodViewerActivity :
    BindActivity<ActivityVodViewerBinding>(), AppBarLayout {

    /**
     * The AppBarLayout helpers used in initAppBarLayout act on this included layout, and
     * hideSystemUI and showSystemUI toggle its root.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = binding.clAppBar

    private val viewModel: VodViewerViewModel by viewModels()

    /**
     * Falls back to the V1 tag when no title extra is given, so the recommendation label always
     * has text.
     */
    private val _title: String by lazy {
        intent.extras?.getString(EXTRA_TITLE) ?: VodContentType.V1.tag
    }
    private val _contentType: String by lazy {
        intent.extras?.getString(EXTRA_CONTENT_TYPE) ?: VodContentType.V1.tag
    }
    /**
     * Becomes an empty list when the extra is missing; it is read lazily, first by the logging in
     * onCreate.
     */
    private val _categoryItems: List<VodContent> by lazy {
        intent.extras?.getParcelableArrayListExtraOrNull(EXTRA_CATEGORY_ITEMS, VodContent::class.java)?.toList()
            ?: emptyList()
    }
    /**
     * Replaced by every updateUi call; the like button changes this object's fields in place.
     */
    private var _selectedItem: VodContent? = null
    /**
     * Id of the video currently loaded in the player, or -1 when none is loaded.
     */
    private var _oldVodId: Int = -1
    /**
     * Starts true and is set true each time updateUi calls playExoPlayer; closeExoPlayer stops the
     * current video only while it is true.
     */
    private var _hasPlaying: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)

        setStatusBarWhiteColor(this)

        // Vod 선택 콘텐츠
        _selectedItem = intent.extras?.getParcelableExtraOrNull(EXTRA_SELECTED_ITEM, VodContent::class.java)
        // Nothing can be shown without a selected item, so the screen closes before any setup.
        // onDestroy still runs, but _oldVodId is still -1 there, so the player is not closed.
        if (_selectedItem == null) {
            getString(R.string.please_wait_retry).showToast(SHCPApplication.instance)
            finish()
            return
        }

        Timber.v("_contentType : $_contentType")
        Timber.v("_selectedItem : $_selectedItem")
        Timber.v("_categoryItems : $_categoryItems")

        // Order matters: the player view is bound and the adapter created before updateUi asks for
        // playback and submits the list.
        initAppBarLayout()
        initViews()
        openExoPlayer()
        setListener()
        collectData()
        updateUi(_selectedItem, _categoryItems)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.v("onConfigurationChanged : ${newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE}")

        // Landscape switches to full screen; any other orientation restores the bars.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            hideSystemUI()
        else
            showSystemUI()
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityVodViewerBinding =
        ActivityVodViewerBinding.inflate(layoutInflater)

    override fun onDestroy() {
        super.onDestroy()
        Timber.v("onDestroy")
        // Runs only when the screen is really closing with a video loaded. After a back press
        // closeExoPlayer has already reset _oldVodId to -1, so this is skipped.
        if (isFinishing && _oldVodId != -1) closeExoPlayer()
        showSystemUI()
        unsetListener()
    }

    override fun onPause() {
        super.onPause()
        Timber.v("onPause")
        // Pauses on every onPause, so playback never continues behind another screen.
        viewModel.pauseExoPlayer()
    }

    override fun initAppBarLayout() {
        setAppBarHeight(48)
        setAppBarTitleText(_selectedItem?.categoryTitle ?: "")
        addMenuToLeft(
            AppBarMenu.IconStyle(
                R.drawable.ic_back,
                onClick = { onBackPressedDispatcher.onBackPressed() }
            )
        )
    }

    private fun initViews() {
        // The label is built from _title, e.g. "V1-tag 추천 영상" when no title extra was given.
        binding.tvRecommendLabel.text = "$_title 추천 영상"
        binding.rvRecommend.adapter = VodContentAdapter {
            Timber.v("selected id : ${it.id}")
            // The list click does not touch the screen directly; the view model's reply arrives
            // through updateVodViewData.
            viewModel.sendEvent(it, _categoryItems)
        }
        binding.llLike.setOnClickListener {
            // Toggles the like locally before the server call. For example, likeYn "Y" with
            // likeCount 5 becomes "N" and 4, and the icon switches to unselected. The snackbar
            // appears only when a like is added.
            _selectedItem?.let { item ->
                if (item.likeYn == "Y") {
                    item.likeYn = "N"
                    item.likeCount -= 1
                    updateUiLike(false, item.likeCount)
                } else {
                    item.likeYn = "Y"
                    item.likeCount += 1
                    updateUiLike(true, item.likeCount)
                    with(KotlinExtensions) {
                        getString(R.string.vod_favorite_snackbar).toSnackBar(binding.ivLike)
                    }
                }
                // Sends the new state, already applied to the item above.
                viewModel.postVodLike(item.likeYn, item.id)
            }
        }
    }

    private fun collectData() {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, so no UI update
        // arrives while the screen is stopped.
        viewModel.updateVodViewData
            .flowWithLifecycle(lifecycle)
            .onEach { updateUi(it.selectedItem, it.categoryItems) }
            .launchIn(lifecycleScope)

        // Each play event sets whether the screen stays on.
        viewModel.updateVodPlayEvent
            .flowWithLifecycle(lifecycle)
            .onEach { keepScreen(it) }
            .launchIn(lifecycleScope)
    }

    private fun updateUi(selectedItem: VodContent?, categoryItems: List<VodContent>) {
        Timber.v("updateUi")

        // Assigned even when null; the block below is then skipped and the previous contents stay
        // on screen.
        _selectedItem = selectedItem
        selectedItem?.let { item ->
            binding.tvTitleContent.text = item.title
            binding.tvDuration.text = VodUtil.getMinuteAndSecond(item.videoTime)
            binding.tvCount.text = "조회 • ${VodUtil.getCount(item.viewCount)}"
            binding.tvDesc.text = item.description
            updateUiLike(item.likeYn == "Y", item.likeCount)

            (binding.rvRecommend.adapter as? VodContentAdapter)?.apply {
                submitList(categoryItems)
            }

            // Stops the video loaded before. For example, switching from id 7 to id 12 stops 7,
            // and _oldVodId then becomes 12.
            if (_oldVodId != -1) {
                viewModel.stopExoPlayer(_oldVodId)
            }

            Timber.e("_oldVodId : $_oldVodId")
            _oldVodId = item.id

            // On Wi-Fi, playback starts at the item's saved position. Otherwise the player is only
            // prepared at that position, and the dialog asks before playing.
            if (VodUtil.isWifiConnected()) {
                _hasPlaying = true
                viewModel.playExoPlayer(item.url, item.playingTime)
            } else {
                viewModel.prepareExoPlayer(item.url, item.playingTime)
                showDialog()
            }
        }
    }

    private fun updateUiLike(like: Boolean, count: Int) {
        if (like) {
            binding.ivLike.setImageResource(R.drawable.ic_favorite_selected)
        } else {
            binding.ivLike.setImageResource(R.drawable.ic_favorite_not_selected)
        }
        // The count is passed as a Long because VodUtil.getCount is also given the item's
        // viewCount.
        binding.tvLike.text = "좋아요 ${VodUtil.getCount(count.toLong())}"
    }

    private fun showDialog() {
        // The tag lookup stops a second dialog from stacking when updateUi runs again while one is
        // open.
        if (supportFragmentManager.findFragmentByTag(CommonTwoButtonDialog::class.java.name) != null) {
            return
        }

        val msg = getString(R.string.popup_5g_lte_wifi)
        CommonTwoButtonDialog().apply {
            setTitleId(R.string.please_wait)
            setMessageText(msg)
            // Uses the argument-less playExoPlayer, because updateUi has already passed the url
            // and position to prepareExoPlayer.
            setOkListener(R.string.play, listener = {
                viewModel.playExoPlayer()
            })
            setCancelListener(R.string.cancle)
            showAllowingStateLoss(supportFragmentManager, CommonTwoButtonDialog::class.java.name)
        }
    }

    private fun openExoPlayer() {
        // The player view is bound only when the view model returns a player.
        viewModel.openExoPlayer(this)?.let {
            binding.exoPlayer.player = it
        }
    }

    private fun closeExoPlayer() {
        // Stops the current video, releases the player, then resets _oldVodId so a later onDestroy
        // does not repeat the close.
        if (_hasPlaying) {
            viewModel.stopExoPlayer(_oldVodId)
        }
        viewModel.closeExoPlayer()
        _oldVodId = -1
    }

    private fun keepScreen(keep: Boolean) {
        try {
            Timber.v("스크린 Always On : $keep")
            // Any exception from changing the flag is logged and ignored.
            binding.exoPlayer.keepScreenOn = keep
        } catch (ex: Exception) {
            Timber.e("keepScreen : $ex")
        }
    }

    // hide app bar and system bars
    private fun hideSystemUI() {
        appBarBinding.root.isGone = true
        binding.clMain.setBackgroundColor(resources.getColor(R.color.black, null))
        // Android R and later hide the bars through the insets controller. Older versions use the
        // immersive-sticky flags, so the bars return only briefly after a swipe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            )
        }
    }

    // show app bar and system bars
    private fun showSystemUI() {
        appBarBinding.root.isVisible = true
        binding.clMain.setBackgroundColor(resources.getColor(R.color.white, null))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            // Shows the system bars by clearing the fullscreen and hide-navigation flags.
            window?.decorView?.let {
                it.systemUiVisibility = it.systemUiVisibility and
                    (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION).inv()
            }
        }
    }

    private fun setListener() {
        // Registered with this Activity as lifecycle owner, so the dispatcher drops the callback
        // once the Activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private fun unsetListener() {
        backPressedCallback.remove()
    }

    /**
     * Back closes the player itself before finishing, so the onDestroy check finds no loaded
     * video.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Timber.v("handleOnBackPressed")
            closeExoPlayer()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_CONTENT_TYPE = "EXTRA_CONTENT_TYPE"
        private const val EXTRA_SELECTED_ITEM = "EXTRA_SELECTED_ITEM"
        private const val EXTRA_CATEGORY_ITEMS = "EXTRA_CATEGORY_ITEMS"

        /**
         * Builds the launch Intent. Its keys match those read lazily and in onCreate, and the
         * category list is copied into an ArrayList because the Bundle stores Parcelable lists
         * that way.
         */
        fun newIntent(
            context: Context,
            title: String,
            contentType: String,
            selectedItem: VodContent,
            categoryItems: List<VodContent>
        ): Intent =
            Intent(context, VodViewerActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString(EXTRA_TITLE, title)
                    putString(EXTRA_CONTENT_TYPE, contentType)
                    putParcelable(EXTRA_SELECTED_ITEM, selectedItem)
                    putParcelableArrayList(EXTRA_CATEGORY_ITEMS, categoryItems.toArrayList())
                })
            }
    }
}
