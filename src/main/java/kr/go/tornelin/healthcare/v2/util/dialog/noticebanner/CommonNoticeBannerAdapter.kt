/*
 * Supplies banner images to a RecyclerView that loops endlessly when there is more than one
 * banner. It reports a very large item count and maps each adapter position back onto the list by
 * modulo. Each view holder remembers the banner it last bound, loads that banner's image with
 * Glide, and passes image clicks to the listener given to the adapter.
 */
package kr.go.tornelin.healthcare.v2.util.dialog.noticebanner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.go.tornelin.healthcare.databinding.ItemCommonNoticeBannerBinding

class CommonNoticeBannerAdapter(
    private val currentList: MutableList<BannerItem>,
    private var clickListener: ((BannerItem) -> Unit)? = null
) : RecyclerView.Adapter<CommonNoticeBannerAdapter.BannerViewHolder>() {

    // 무한 스크롤을 위한 아이템 개수 계산
    override fun getItemCount(): Int {
        val realCount = currentList.size
        // With 3 banners the count is Int.MAX_VALUE, so scrolling wraps around. With one banner or
        // none, the real size is reported and nothing loops.
        return if (realCount > 1) Int.MAX_VALUE else realCount
    }

    // BannerViewHolder생성
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemCommonNoticeBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BannerViewHolder(binding, clickListener)
    }

    // BannerViewHolder 데이터 바인딩
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // 무한 스크롤을 위한 실제 인덱스 계산
        val realPosition = position % currentList.size
        // With 3 banners, position 7 maps to index 7 % 3 = 1. An empty list reports a count of 0,
        // so no bind is requested and the modulo by zero is not reached.
        val item = currentList.getOrNull(realPosition) ?: return
        holder.bind(item)
    }

    /** 무한 스크롤 지원하는 ViewHolder */
    class BannerViewHolder(
        private val binding: ItemCommonNoticeBannerBinding,
        private var clickListener: ((BannerItem) -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {

        private var item: BannerItem? = null

        init {
            // The listener is attached once per holder and reads item when the click happens, so a
            // recycled holder reports the banner it currently shows. Clicks do nothing before the
            // first bind or when no listener was given.
            binding.ivBanner.setOnClickListener {
                clickListener?.let { listener ->
                    item?.let { listener.invoke(it) }
                }
            }
        }

        fun bind(bannerItem: BannerItem) {
            item = bannerItem
            // Glide ties the request to this ImageView, so binding a new url replaces any pending
            // load for the recycled view.
            Glide.with(binding.ivBanner)
                .load(bannerItem.attachment.url)
                .into(binding.ivBanner)
        }
    }
}
