/*
 * Shows VOD content cards, each with a title, a rounded thumbnail loaded by Glide, a formatted
 * play time and a view count. Rows are compared by object identity for item changes and by equals
 * for content changes. A tap on a row passes the content object last bound to that row to the
 * onClick callback given to the adapter. ItemViewHolder keeps that object so the click listener
 * set in init can reach it later.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kr.go.tornelin.healthcare.databinding.ItemVodContentBinding
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil
import timber.log.Timber

class VodContentAdapter(
    private val onClick: (VodInfoResponse.VodContent) -> Unit
) : ListAdapter<VodInfoResponse.VodContent, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<VodInfoResponse.VodContent>() {
            // Reference identity means content objects rebuilt from a new response never match old
            // rows, so DiffUtil treats them as removed and inserted rather than updated.
            override fun areItemsTheSame(
                oldItem: VodInfoResponse.VodContent,
                newItem: VodInfoResponse.VodContent
            ) = oldItem === newItem

            // Only consulted for pairs already found identical by reference, so it relies on the
            // equals of VodContent.
            override fun areContentsTheSame(
                oldItem: VodInfoResponse.VodContent,
                newItem: VodInfoResponse.VodContent
            ) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return ItemViewHolder(
            ItemVodContentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), onClick
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position, or a holder that is not an ItemViewHolder, is logged instead
        // of bound.
        currentList.getOrNull(position)?.let { item ->
            when (holder) {
                is ItemViewHolder -> holder.bind(item)
                else -> null
            }
        } ?: run { Timber.e("onBindViewHolder error : $position") }
    }

    /**
     * Content item ViewHolder
     */
    inner class ItemViewHolder(
        private val binding: ItemVodContentBinding,
        private val onClick: (VodInfoResponse.VodContent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private var item: VodInfoResponse.VodContent? = null

        init {
            // Set once per holder; the lambda reads item at click time, so it always forwards
            // whatever bind stored last.
            itemView.setOnClickListener {
                item?.let { c ->
                    onClick(c)
                }
            }
        }

        fun bind(item: VodInfoResponse.VodContent) {
            this.item = item
            binding.tvTitle.text = item.title
            // Glide tied to itemView replaces any earlier request on this ImageView, so a recycled
            // row does not show the previous thumbnail once this load lands; RoundedCorners takes
            // its radius in pixels.
            Glide.with(itemView).load(item.thumbnail)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(binding.ivThumbnail)
            binding.tvDuration.text = item.title
            // The duration text is the formatted videoTime from VodUtil.
            binding.tvDuration.text = VodUtil.getMinuteAndSecond(item.videoTime)
            // viewCount is turned into display text by VodUtil.getCount.
            binding.tvCount.text = VodUtil.getCount(item.viewCount)
        }
    }

}
