/*
 * Shows the VOD content screen: a last-watched card, a popular card and a two-column grid of
 * category headers and videos, all fed by flows from the activity-scoped VodViewModel.
 * onViewCreated sets up the views, starts collecting, then shows a blocking progress dialog that
 * closes once a non-empty category list arrives. Taps on either card or on a grid item open
 * VodViewerActivity with that item and its category's contents. When the viewer returns RESULT_OK,
 * the view model is asked to reload history and VOD info.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.databinding.FragmentVodContentBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.VodType
import kr.go.tornelin.healthcare.v2.presentation.vod.VodViewModel
import kr.go.tornelin.healthcare.v2.presentation.vod.VodViewerActivity
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodContentGroupAdapter
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodContentItem
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse.VodCategory
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse.VodContent
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewLikeRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil
import timber.log.Timber

class VodContentFragment : BaseFragment<FragmentVodContentBinding>() {
    /**
     * Scoped to the host activity, so this fragment shares its VodViewModel instance and flows
     * with anything else using that activity's VodViewModel.
     */
    private val _activityViewModel by activityViewModels<VodViewModel>()
    /**
     * Created on first use in onViewCreated, and not cancelable, so the user cannot dismiss it.
     * Only the category collector closes it.
     */
    private val _progressDialog by lazy {
        ProgressBasicDialog(requireActivity()).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, before it can reach STARTED, as the Activity Result API requires.
     */
    private val viewerActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Reloading happens only on RESULT_OK. Any other result code leaves the shown data
                // as it is.
                _activityViewModel.getVodLikeView(VodViewLikeRequest.HISTORY)
                _activityViewModel.getVodInfo()
            }
        }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentVodContentBinding {
        return FragmentVodContentBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(): VodContentFragment = VodContentFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        collectData()

        // Shown after the collectors are launched. If the category flow never delivers a non-empty
        // list, the dialog stays up.
        _progressDialog.show()
    }

    private fun collectData() {
        // flowWithLifecycle uses STARTED by default, so collection stops when the fragment drops
        // below STARTED and restarts when it returns.
        _activityViewModel.updateVodLastData.flowWithLifecycle(lifecycle).onEach { content ->
            updateUiLastContent(content)
        }.launchIn(lifecycleScope)

        _activityViewModel.updateVodHotData.flowWithLifecycle(lifecycle).onEach { content ->
            updateUiHotContent(content)
        }.launchIn(lifecycleScope)

        _activityViewModel.updateVodCategoryData.flowWithLifecycle(lifecycle).onEach { categories ->
            Timber.d("카테고리 데이터 수신(콘텐츠 화면) --> ${categories.size}")

            // Empty lists are ignored here, so the progress dialog is not dismissed and the grid
            // keeps its previous items.
            if (categories.isEmpty()) return@onEach

            _progressDialog.dismiss()
            updateUiCategory(categories)
        }.launchIn(lifecycleScope)
    }

    private fun initViews() {
        val adapter = VodContentGroupAdapter {
            startViewerActivity(it)
        }
        binding.rvContents.adapter = adapter

        val layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvContents.layoutManager = layoutManager

        // Headers span the full row, content items take one column each
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Reads the adapter's committed list, so positions match what submitList last
                // applied. With 2 spans, the sequence header, a, b, c lays out as a header row,
                // then a|b, then c alone.
                return when (adapter.currentList[position]) {
                    is VodContentItem.VodContentHeader -> 2
                    is VodContentItem.VodContentBody -> 1
                }
            }
        }

        binding.llLastContent.setOnClickListener {
            // When the view model holds no last content, the tap does nothing.
            _activityViewModel.lastContent?.let {
                startViewerActivity(it)
            }
        }
        binding.llHotContent.setOnClickListener {
            _activityViewModel.hotContent?.let {
                startViewerActivity(it)
            }
        }
    }

    /**
     * A null content hides the card. Otherwise the card is shown and every field is refilled, so
     * no stale data remains from an earlier item.
     */
    private fun updateUiLastContent(content: VodContent?) {
        if (content == null) {
            binding.llLastContent.visibility = View.GONE
            return
        }

        binding.llLastContent.visibility = View.VISIBLE
        binding.apply {

            tvLastContentTitle.text = content.title
            tvLastContentDesc.text = content.description
            Glide.with(requireContext())
                .load(content.thumbnail)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(ivLastContent)

            tvLastContentTime.text = VodUtil.getMinuteAndSecond(content.videoTime)
            sbLastContent.setProgressPercentage(VodUtil.getProgress(content.videoTime, content.playingTime))
        }
    }

    private fun updateUiHotContent(content: VodContent?) {
        if (content == null) {
            binding.llHotContent.visibility = View.GONE
            return
        }

        binding.llHotContent.visibility = View.VISIBLE
        binding.apply {

            tvHotContentTitle.text = content.title
            Glide.with(requireContext())
                .load(content.thumbnail)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(ivHotContent)

            tvHotContentDuration.text = VodUtil.getMinuteAndSecond(content.videoTime)
            tvHotContentCount.text = VodUtil.getCount(content.viewCount)
        }
    }

    private fun updateUiCategory(categories: List<VodCategory>) {
        Timber.v("updateUiCategory")

        if (categories.isEmpty()) return

        // 전체보기 여부 (true = 전체보기, false = 개별 카테고리)
        val showingAllContents = categories.map { (it.categoryCd == VodType.ALL_CONTENT.tag) && (it.select) }.firstOrNull() ?: return

        val showItems = ArrayList<VodContentItem>().apply {
            categories.forEach { category ->

                val showingCategory = showingAllContents || category.select
                Timber.v(" • showingCategory : $showingCategory, ${category.contentsList?.size}, $category")

                // Categories that are not shown, or that have null or empty contents, add neither
                // a header nor items.
                if (!showingCategory) return@forEach

                val contents = category.contentsList
                if (contents.isNullOrEmpty()) return@forEach

                // The header title comes from the first content's categoryTitle, falling back to
                // an empty string when that is null.
                add(VodContentItem.VodContentHeader(contents.firstOrNull()?.categoryTitle ?: ""))

                contents.let { vodContents ->
                    vodContents.forEach { content ->
                        add(VodContentItem.VodContentBody(content))
                    }
                }
            }
        }
        Timber.v(" • show items : ${showItems.size}")

        (binding.rvContents.adapter as? VodContentGroupAdapter)?.let {
            // A new list is submitted on every call, so the adapter diffs against the previous
            // list. The span lookup sees the new items once they are committed.
            it.submitList(showItems)
        }
    }

    private fun startViewerActivity(item: VodContent) {
        try {
            Timber.v("startViewerActivity : $item")
            // The viewer receives every content of the tapped item's category, along with the item
            // itself, plus the view model's title and type.
            val vodContents = _activityViewModel.getContents(item.categoryCd)
            Timber.v("startViewerActivity : $vodContents")

            viewerActivityResultLauncher.launch(
                VodViewerActivity.newIntent(requireContext(), _activityViewModel.title, _activityViewModel.type, item, vodContents)
            )

        } catch (e: Exception) {
            // Any exception while building or launching the intent is only logged, so the tap has
            // no visible effect.
            Timber.e(e)
        }
    }
}
