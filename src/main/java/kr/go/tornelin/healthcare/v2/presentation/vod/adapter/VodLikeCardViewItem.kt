/*
 * A Groupie list row that shows one VOD content record as a card with its title, a rounded
 * thumbnail, the duration, the view count and, optionally, a like heart. Tapping the card passes
 * the row's position and the record to the supplied callback.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.xwray.groupie.viewbinding.BindableItem
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemVodLikeCardViewBinding
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil

class VodLikeCardViewItem(
    private val item: VodInfoResponse.VodContent,
    private val favorite: Boolean = true,
    private val dim: Boolean = true,
    private val onClick: (Int, VodInfoResponse.VodContent) -> Unit
) : BindableItem<ItemVodLikeCardViewBinding>() {
    override fun getLayout(): Int = R.layout.item_vod_like_card_view

    override fun initializeViewBinding(view: View): ItemVodLikeCardViewBinding =
        ItemVodLikeCardViewBinding.bind(view)

    override fun bind(binding: ItemVodLikeCardViewBinding, position: Int) {
        // The listener is set again on every bind, so it captures the position given to that bind.
        binding.rootView.setOnClickListener {
            onClick(position, item)
        }

        // When favorite is false, the heart view is left alone and the layout decides whether it
        // shows. When it is true, the heart is always made visible: filled only if likeYn is
        // exactly "Y", and empty for any other value.
        if (favorite) {
            // 좋아요.
            if (item.likeYn == "Y") {
                binding.ivLike.setImageResource(R.drawable.ic_heart)
                binding.ivLike.visibility = View.VISIBLE
            } else {
                binding.ivLike.setImageResource(R.drawable.ic_heart_empty)
                binding.ivLike.visibility = View.VISIBLE
            }
        }

        binding.tvTitle.text = item.title

        // Glide ties the load to the row view and rounds the image corners to a 20-pixel radius.
        Glide.with(binding.rootView)
            .load(item.thumbnail)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(binding.ivThumbnail)
        binding.tvDuration.text = VodUtil.getMinuteAndSecond(item.videoTime)
        binding.tvCount.text = VodUtil.getCount(item.viewCount)
    }
}
