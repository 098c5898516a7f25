/*
 * A Groupie list row that shows one VOD content record as a card with its title, a rounded
 * thumbnail, the duration and the view count, with no like heart. Tapping it passes the row's
 * position and the record to the callback.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.xwray.groupie.viewbinding.BindableItem
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemVodViewCardViewBinding
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil

class VodViewCardViewItem(
    private val item: VodInfoResponse.VodContent,
    private val onClick: (Int, VodInfoResponse.VodContent) -> Unit
) : BindableItem<ItemVodViewCardViewBinding>() {
    override fun getLayout(): Int = R.layout.item_vod_view_card_view

    override fun initializeViewBinding(view: View): ItemVodViewCardViewBinding =
        ItemVodViewCardViewBinding.bind(view)

    override fun bind(binding: ItemVodViewCardViewBinding, position: Int) {
        // The listener is set again on each bind, so a recycled view reports the position from its
        // latest bind.
        binding.rootView.setOnClickListener {
            onClick(position, item)
        }

        binding.tvTitle.text = item.title

        // The thumbnail corners are rounded to a 20-pixel radius, and the request is tied to this
        // row view.
        Glide.with(binding.rootView)
            .load(item.thumbnail)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(binding.ivThumbnail)
        // VodUtil formats the duration and the count text.
        binding.tvDuration.text = VodUtil.getMinuteAndSecond(item.videoTime)
        binding.tvCount.text = VodUtil.getCount(item.viewCount)
    }
}
