/*
 * Renders the sound tab from three flows of the activity-scoped SoundViewModel: the last-played
 * card, the hot-content card and the category list. A non-cancelable progress dialog is shown
 * while the views are set up and is dismissed only when a non-empty category list arrives. Both
 * incoming category data and category tab clicks go through updateUiCategory, which sets the
 * header texts and flattens the selected categories into header and album rows for the multi-type
 * list. Clicks on the cards, category headers and albums are passed to the view model.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.databinding.FragmentSoundTabContentBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundViewModel
import kr.go.tornelin.healthcare.v2.presentation.sound.adapter.SoundAlbumMultiAdapter
import kr.go.tornelin.healthcare.v2.presentation.sound.adapter.SoundCategoryAdapter
import kr.go.tornelin.healthcare.v2.presentation.sound.adapter.SoundContentItem
import kr.go.tornelin.healthcare.v2.presentation.vod.VodType
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

class SoundTabContentFragment
: BaseFragment<FragmentSoundTabContentBinding>() {
    companion object {
        fun newInstance() = SoundTabContentFragment()
    }

    override fun setBinding(layoutInflater: LayoutInflater) =
        FragmentSoundTabContentBinding.inflate(layoutInflater)

    // Scoped to the host activity, so this fragment shares data and click handling with the
    // activity and any other fragment that uses the same view model.
    private val _activityViewModel: SoundViewModel by activityViewModels()

    // Created on first access in initViews; it cannot be cancelled by touch or back, so it stays
    // until a category list is received.
    private val _progressDialog: ProgressBasicDialog by lazy {
        ProgressBasicDialog(requireActivity()).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run before collectData, because the collectors cast the RecyclerView
        // adapters set there; without an adapter the casts give null and submitList is silently
        // skipped.
        initViews()

        collectData()
    }

    private fun collectData() {
        with(_activityViewModel) {
            // Each flow is collected only while the fragment's lifecycle is at least STARTED, the
            // default state for flowWithLifecycle, and collection restarts when it returns to that
            // state.
            updateVodLastData.flowWithLifecycle(lifecycle)
                .onEach { updateUiLastContent(it) }.launchIn(lifecycleScope)
            updateVodHotData.flowWithLifecycle(lifecycle)
                .onEach { updateUiHotContent(it) }.launchIn(lifecycleScope)
            updateVodCategoryData.flowWithLifecycle(lifecycle)
                .onEach { categoryItems ->
                    Timber.d("카테고리 데이터 수신(콘텐츠 화면) --> ${categoryItems.size}")
                    // An empty list is ignored and leaves the progress dialog showing.
                    if (categoryItems.isEmpty()) return@onEach
                    _progressDialog.dismiss()
                    updateUiCategoryTab(categoryItems)
                    // A fresh list is rendered with tag "c00", which gets the default header
                    // texts; the select flags inside the received items decide which albums are
                    // listed.
                    updateUiCategory("c00", categoryItems)
                }.launchIn(lifecycleScope)
        }
    }

    private fun initViews() {
        _progressDialog.show()

        binding.rvCategory.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        // On each tab click the adapter returns a tag and a category list, and the content is
        // rebuilt from them.
        binding.rvCategory.adapter = SoundCategoryAdapter(
            onClick = { tag, items ->
                CommonUtil.performHapticFeedbackTick()
                Timber.i("카테고리 데이터 -> ${items.size}, ${items.map { it.select }}")
                updateUiCategory(tag, items)
            }
        )

        binding.llLastContent.setOnClickListener {
            _activityViewModel.onClickLastContent()
        }

        binding.llHotContent.setOnClickListener {
            _activityViewModel.onClickHotContent()
        }

        binding.rvContents.adapter = SoundAlbumMultiAdapter(
            onHeaderClick = { category ->
                category.getContentIds().let { contentIds ->
                    if (contentIds.isEmpty()) return@let
                    _activityViewModel.playHealingSound(contentIds)
                }
            },
            onBodyClick = { album ->
                _activityViewModel.onClickAlbum(album)
            }
        )
    }

    private fun updateUiCategoryTab(categoryItems: List<VodInfoResponse.VodCategory>) {
        categoryItems.forEach {
            Timber.v("${it.categoryTitle}, ${it.select}")
        }
        (binding.rvCategory.adapter as? SoundCategoryAdapter)?.submitList(categoryItems)
    }

    // A null value hides the card, and any other value shows it. The progress bar comes from
    // VodUtil.getProgress using the video length and the played time.
    private fun updateUiLastContent(content: VodInfoResponse.VodContent?) {
        if (content == null) {
            binding.llLastContent.visibility = View.GONE
            return
        }
        binding.llLastContent.visibility = View.VISIBLE
        binding.llLastContent.apply {
            binding.tvLastContentTitle.text = content.title
            binding.tvLastContentDesc.text = content.description
            Glide.with(requireContext()).load(content.thumbnail)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(binding.ivLastContent)
            binding.tvLastContentTime.text = VodUtil.getMinuteAndSecond(content.videoTime)
            binding.sbLastContent.setProgressPercentage(VodUtil.getProgress(content.videoTime, content.playingTime))
        }
    }

    // Follows the same null rule as the last-content card, but shows the duration and a formatted
    // view count in place of a description and progress.
    private fun updateUiHotContent(content: VodInfoResponse.VodContent?) {
        if (content == null) {
            binding.llHotContent.visibility = View.GONE
            return
        }
        binding.llHotContent.visibility = View.VISIBLE
        binding.llHotContent.apply {
            binding.tvHotContentTitle.text = content.title
            Glide.with(requireContext()).load(content.thumbnail)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(binding.ivHotContent)
            binding.tvDuration.text = VodUtil.getMinuteAndSecond(content.videoTime)
            binding.tvFavorite.text = "좋아요 ${VodUtil.getCount(content.viewCount)}"
        }
    }

    // Tags "c01", "c02" and "c03" each get their own title and description, and any other tag gets
    // the default pair. The header texts are set before the empty check, so an empty list still
    // changes the texts but keeps the old rows.
    private fun updateUiCategory(
        type: String,
        categories: List<VodInfoResponse.VodCategory>
    ) {
        Timber.v("updateUiCategory")
        when(type) {
            "c01" -> {
                binding.tvCategoryTitle.text = "9988 수면사운드!"
                binding.tvCategoryDesc.text = "심신을 안정시키고 긴장을 완화하여, 수면을 유도하는 음악을 감상해보세요."
            }
            "c02" -> {
                binding.tvCategoryTitle.text = "9988 산책사운드!"
                binding.tvCategoryDesc.text = "신체의 긴장과 이완을 조절하는 음악을 감상해보세요."
            } "c03" -> {
                binding.tvCategoryTitle.text = "9988 집중사운드!"
                binding.tvCategoryDesc.text = "집중을 돕고 몰입도를 높이며, 집중력을 향상시키는 음악을 감상해보세요."
            } else -> {
                binding.tvCategoryTitle.text = "9988 힐링사운드!"
                binding.tvCategoryDesc.text = "마음의 안정을 돕는 음악을 감상해보세요."
            }
        }
        if (categories.isEmpty()) return

        // Only the first category decides whether the "all" tab is selected
        val isAllSelected = categories.map {
            it.categoryCd == VodType.ALL_CONTENT.tag && it.select
        }.firstOrNull() ?: return

        // For example, with [ALL select=false, A select=true, B select=false], only A's header and
        // albums are added. If ALL is selected, every category with albums is added in list order,
        // ALL included.
        val items = mutableListOf<SoundContentItem>()
        categories.forEach { category ->
            if (!isAllSelected && !category.select) {
                return@forEach
            }
            // A null or empty album list adds nothing, so a category with no albums gets no header
            // row.
            category.albumList?.let { albums ->
                if (albums.isEmpty()) return@let
                items.add(SoundContentItem.SoundCategoryHeader(category))
                albums.forEach { album ->
                    items.add(SoundContentItem.SoundAlbumBody(album))
                }
            }
        }
        Timber.v(" • show items : ${items.size}")
        (binding.rvContents.adapter as? SoundAlbumMultiAdapter)?.submitList(items)
    }
}
