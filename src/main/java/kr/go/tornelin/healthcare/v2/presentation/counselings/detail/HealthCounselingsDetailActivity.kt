/*
 * Shows one health counseling and its answer. The view model exposes two state flows, for the
 * detail and for whether it is answered, plus one effect flow for downloads and errors. The
 * activity collects all three and binds them to the layout. Collection through flowWithLifecycle
 * only starts once the activity reaches STARTED, after onCreate has installed both photo adapters
 * that updateUI later looks up. newIntent packs a list item into extras under keys the view model
 * defines.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.KotlinExtensions
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.databinding.ActivityHealthCounselingDetailBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounseling
import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounselingsDetail
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.extension.showImageView
import kr.go.tornelin.healthcare.v2.presentation.counselings.write.HealthCounselingsWritePhotoAdapter
import kr.go.tornelin.healthcare.v2.util.date.DateUtils
import timber.log.Timber

class HealthCounselingsDetailActivity : BindActivity<ActivityHealthCounselingDetailBinding>(), AppBarLayout {

    private val viewModel by viewModels<HealthCounselingsDetailViewModel>()

    /**
     * Created on first use and made non-cancellable, so the user cannot dismiss it while an image
     * is loading. Every effect except Downloading dismisses it.
     */
    private val progressDialog by lazy {
        ProgressBasicDialog(this)
            .apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
    }

    /**
     * Points the AppBarLayout helpers used in initAppBarLayout at the app bar included in this
     * screen's layout.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = binding.clAppBar

    override fun setBinding(layoutInflater: LayoutInflater) =
        ActivityHealthCounselingDetailBinding.inflate(layoutInflater)

    override fun initAppBarLayout() {
        setAppBarHeight(height = 48)
        setAppBarTitleText(titleRes = R.string.health_counselings_detail_appbar_title)
        // Going through onBackPressedDispatcher runs any registered back callbacks instead of
        // calling finish directly.
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back,
                onClick = {
                    onBackPressedDispatcher.onBackPressed()
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()
        collectState()
        collectEffect()
        initAppBarLayout()
        initPhoto()
    }

    private fun initPhoto() {
        // Tapping a photo in either list passes that item's localPath to the view model. Nothing
        // is opened directly from here.
        binding.rvMyImg.adapter = HealthCounselingsWritePhotoAdapter {
            viewModel.showUrlImage(it.localPath)
        }
        binding.rvAdminImg.adapter = HealthCounselingsWritePhotoAdapter {
            viewModel.showUrlImage(it.localPath)
        }
    }

    private fun collectState() {
        viewModel.detailState
            .flowWithLifecycle(lifecycle)
            .onEach { detail ->
                updateUI(detail)
            }
            .launchIn(lifecycleScope)

        // Exactly one of the two views is visible: the answered group when true, the waiting text
        // when false.
        viewModel.answeredState
            .flowWithLifecycle(lifecycle)
            .onEach { isAnswered ->
                binding.gAnswerCompleted.isVisible = isAnswered
                binding.tvAnswerWaiting.isVisible = !isAnswered
            }
            .launchIn(lifecycleScope)
    }

    private fun collectEffect() {
        // Unlike the state flows, this is not wrapped in flowWithLifecycle. It is collected for
        // the whole lifecycleScope, including while the activity is stopped.
        viewModel.effect
            .onEach { effect ->
                when (effect) {
                    is HealthCounselingsDetailEffect.ShowNetworkErrorPopup -> {
                        progressDialog.dismiss()
                        // The dialog's callback finishes the activity, so a network or common
                        // error closes this screen rather than leaving a partial detail.
                        showErrorDialog(effect.errorCode) { finish() }
                    }

                    is HealthCounselingsDetailEffect.ShowCommonErrorPopup -> {
                        progressDialog.dismiss()
                        showErrorDialog { finish() }
                    }

                    is HealthCounselingsDetailEffect.Downloading -> {
                        progressDialog.show()
                    }

                    is HealthCounselingsDetailEffect.ShowImageFile -> {
                        progressDialog.dismiss()
                        showImageView(effect.path)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun updateUI(detail: HealthCounselingsDetail) {
        binding.run {
            tvConsultTitle.text = detail.title
            tvConsultCategory.text = detail.category
            tvConsultContent.text = detail.content
            tvConsultDate.setDate(detail.createdAt)

            tvAnswerContent.text = detail.answer.content
            tvAnswerer.text = detail.answer.answererName
            tvAnswerDate.setDate(detail.answer.createdAt)

            // The photo section is only made visible for a non-null, non-empty list. A null or
            // empty list leaves clMyImg with whatever visibility it already has, and nothing here
            // hides it again. toList gives submitList a List built from the attachments.
            detail.attachments?.takeIf { attachments ->
                attachments.isNotEmpty()
            }?.let { attachments ->
                with(KotlinExtensions) { clMyImg.visible() }
                Timber.v(" • show attachments : $attachments")
                (rvMyImg.adapter as? HealthCounselingsWritePhotoAdapter)?.submitList(attachments.toList())
            }

            // Same rule as the question's photos, applied to the answer's attachments and the
            // admin photo section.
            detail.answer.attachments?.takeIf { attachments ->
                attachments.isNotEmpty()
            }?.let { attachments ->
                with(KotlinExtensions) { clAdminImg.visible() }
                Timber.v(" • show answer attachments : $attachments")
                (rvAdminImg.adapter as? HealthCounselingsWritePhotoAdapter)?.submitList(attachments.toList())
            }
        }
    }

    /**
     * Converts the timestamp with DateUtils, then fills the health_counselings_date format with
     * year, month and day, in that order. The string resource's placeholders must therefore expect
     * three values in that order.
     */
    private fun TextView.setDate(timeStamp: Long) {
        val time = DateUtils.toDateTime(timeStamp)
        text = String.format(
            getString(R.string.health_counselings_date),
            time.year,
            time.monthOfYear,
            time.dayOfMonth
        )
    }

    companion object {
        /**
         * Every extra is read from the given HealthCounseling: id, title, category, creation time
         * and answered flag. This screen therefore starts from that item's values.
         */
        fun newIntent(
            context: Context,
            healthCounseling: HealthCounseling
        ): Intent =
            Intent(context, HealthCounselingsDetailActivity::class.java).apply {
                // HealthCounselingsDetailViewModel reads these keys from its saved state.
                putExtra(HealthCounselingsDetailViewModel.EXTRA_ID, healthCounseling.id)
                putExtra(HealthCounselingsDetailViewModel.EXTRA_TITLE, healthCounseling.title)
                putExtra(HealthCounselingsDetailViewModel.EXTRA_CATEGORY, healthCounseling.category)
                putExtra(HealthCounselingsDetailViewModel.EXTRA_CREATED_AT, healthCounseling.createdAt)
                putExtra(HealthCounselingsDetailViewModel.EXTRA_ANSWERED, healthCounseling.answered)
            }
    }
}
