/*
 * Shows a sectioned VOD list in which header rows with a title are mixed with content rows.
 * getItemViewType maps each VodContentItem subtype to a VodContentItemType index.
 * onCreateViewHolder builds the matching holder for that index, and onBindViewHolder casts the
 * holder back by the item's subtype. All three steps must agree on the subtype at each position.
 * Content rows forward their VodContent to onBodyClick, and the favoriteIcon flag chosen for the
 * adapter decides whether each content row shows a heart icon and a dim overlay.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemVodContentBodyBinding
import kr.go.tornelin.healthcare.databinding.ItemVodContentHeaderBinding
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil

/**
 * favoriteIcon is fixed for the adapter's lifetime and is handed to every body holder it creates.
 */
class VodContentGroupAdapter(
    private val favoriteIcon: Boolean = false,
    private val onBodyClick: (VodInfoResponse.VodContent) -> Unit
) : ListAdapter<VodContentItem, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<VodContentItem>() {
            // Headers match by their text and bodies by content.id, so a body keeps its row when
            // other fields change. A header and a body never match each other.
            override fun areItemsTheSame(
                oldItem: VodContentItem,
                newItem: VodContentItem
            ): Boolean = if (oldItem is VodContentItem.VodContentHeader && newItem is VodContentItem.VodContentHeader) {
                oldItem.text == newItem.text
            } else if (oldItem is VodContentItem.VodContentBody && newItem is VodContentItem.VodContentBody) {
                oldItem.content.id == newItem.content.id
            } else {
                false
            }

            // Reached only for pairs already judged the same item; any equals difference makes the
            // row rebind.
            override fun areContentsTheSame(
                oldItem: VodContentItem,
                newItem: VodContentItem
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * The when has no else branch, so these two subtypes cover every VodContentItem.
     */
    override fun getItemViewType(position: Int): Int = when (currentList[position]) {
        is VodContentItem.VodContentHeader -> VodContentItemType.HEADER.idx
        is VodContentItem.VodContentBody -> VodContentItemType.BODY.idx
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so the else branch is reached only by an index not
        // listed there.
        return when (viewType) {
            VodContentItemType.HEADER.idx -> {
                ItemVodContentHeaderViewHolder(
                    ItemVodContentHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            VodContentItemType.BODY.idx -> {
                ItemVodContentBodyViewHolder(
                    ItemVodContentBodyBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), onBodyClick, favoriteIcon
                )
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType having chosen the holder for this same position; a
        // header and a body swapped without a rebind would throw ClassCastException.
        val item = currentList[position]
        if (item is VodContentItem.VodContentHeader) {
            (holder as ItemVodContentHeaderViewHolder).bind(item)
        } else if (item is VodContentItem.VodContentBody) {
            (holder as ItemVodContentBodyViewHolder).bind(item)
        }
    }

    /**
     * BODY item ViewHolder
     */
    inner class ItemVodContentBodyViewHolder(
        private val binding: ItemVodContentBodyBinding,
        private val onClick: (VodInfoResponse.VodContent) -> Unit,
        private val favoriteIcon: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the last bound body so the click listener can forward its content.
         */
        private var item: VodContentItem.VodContentBody? = null

        init {
            // Clicks before the first bind do nothing because item is still null.
            itemView.setOnClickListener {
                item?.let {
                    onClick(it.content)
                }
            }
        }

        fun bind(item: VodContentItem.VodContentBody) {
            this.item = item
            binding.tvTitle.text = item.content.title

            Glide.with(itemView).load(item.content.thumbnail)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(binding.ivThumbnail)

            binding.tvDuration.text = item.content.title
            // When favoriteIcon is false, this method never touches ivAttr or llDim, so their
            // visibility stays as the layout or an earlier bind left it.
            if (favoriteIcon) {
                binding.ivAttr.setImageResource(R.drawable.ic_heart)
                binding.ivAttr.visibility = View.VISIBLE
                binding.llDim.visibility = View.VISIBLE
            }

            // Play time and view count are formatted by VodUtil from the content's videoTime and
            // viewCount.
            binding.tvDuration.text = VodUtil.getMinuteAndSecond(item.content.videoTime)
            binding.tvCount.text = VodUtil.getCount(item.content.viewCount)
        }

    }

    /**
     * HEADER item ViewHolder
     */
    inner class ItemVodContentHeaderViewHolder(private val binding: ItemVodContentHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var item: VodContentItem.VodContentHeader? = null

        /**
         * Headers carry no click handling; bind only stores the item and sets its text.
         */
        fun bind(item: VodContentItem.VodContentHeader) {
            this.item = item
            binding.tvTitle.text = item.text

        }
    }
}
