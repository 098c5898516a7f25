/*
 * Shows banner items in a RecyclerView that appears to scroll endlessly: with more than one banner
 * it reports Int.MAX_VALUE rows and maps each position back to a real item by modulo. Each view
 * holder loads its banner image with Glide and rounded corners, and reports clicks on the image.
 * The click listener is handed to each holder when the holder is created, so it must be set before
 * the list is shown.
 */
package kr.go.tornelin.healthcare.v2.presentation.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kr.go.tornelin.healthcare.databinding.ItemHomeBannerBinding
import kr.go.tornelin.healthcare.v2.extension.dp
import kr.go.tornelin.healthcare.v2.util.dialog.noticebanner.BannerItem

class HomeMiddleBannerAdapter :
    ListAdapter<BannerItem, HomeMiddleBannerAdapter.BannerViewHolder>(diffUtil) {

    private var onItemClickListener: ((BannerItem) -> Unit)? = null

    override fun getItemCount(): Int {
        // With zero or one banner the real size is used, so a single banner is shown once and does
        // not repeat.
        return if (currentList.size > 1) Int.MAX_VALUE else currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemHomeBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is captured here, so a later setOnItemClickListener call does not reach
        // holders that already exist.
        return BannerViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        if (currentList.size != 0) {
            // For example, with 3 banners position 7 gives 7 % 3 = 1, the second banner.
            val actualPosition = position % currentList.size // 실제 위치 계산
            currentList.getOrNull(actualPosition)?.let { item -> holder.bind(item) }
        }
    }

    fun setOnItemClickListener(listener: (BannerItem) -> Unit) {
        onItemClickListener = listener
    }

    class BannerViewHolder(
        private val binding: ItemHomeBannerBinding,
        private var clickListener: ((BannerItem) -> Unit)? = null
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind and read by the click handler, so a click reports the banner now shown;
         * before the first bind it is null and clicks do nothing.
         */
        private var item: BannerItem? = null
        /**
         * Computed once per holder and reused as the corner radius for every image it loads.
         */
        private val radius = 16.dp()

        init {
            binding.ivBanner.setOnClickListener {
                item?.let { clickListener?.invoke(it) }
            }
        }

        fun bind(bannerItem: BannerItem) {
            item = bannerItem

            // 이미지 로드
            Glide.with(binding.ivBanner)
                .load(bannerItem.attachment.url)
                .apply(RequestOptions().transform(RoundedCorners(radius)))
                .into(binding.ivBanner)
        }
    }

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<BannerItem>() {
            override fun areItemsTheSame(oldItem: BannerItem, newItem: BannerItem): Boolean {
                // Banners with the same id are treated as one row, and their contents are compared
                // with equals to decide whether to rebind.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: BannerItem, newItem: BannerItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
