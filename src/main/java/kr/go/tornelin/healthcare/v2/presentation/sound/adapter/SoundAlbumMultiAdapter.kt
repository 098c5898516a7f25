/*
 * Renders one list that mixes category headers and album rows, choosing a holder layout per item
 * subtype. getItemViewType maps each SoundContentItem subtype to a SoundContentItemType index,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the holder back. This
 * relies on those three methods agreeing. Header holders report their category only when the play
 * text is tapped, while body holders report the whole album when any part of the row is tapped.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemSoundAlbumBodyBinding
import kr.go.tornelin.healthcare.databinding.ItemSoundContentHeaderBinding
import kr.go.tornelin.healthcare.v2.presentation.sound.data.Album
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil

class SoundAlbumMultiAdapter(
    private val onHeaderClick: (VodInfoResponse.VodCategory) -> Unit,
    private val onBodyClick: (Album) -> Unit,
) : ListAdapter<SoundContentItem, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<SoundContentItem>() {

            // Headers match by categoryCd and bodies by albumId, so edited fields animate as
            // changes in place; a header and a body are never the same item.
            override fun areItemsTheSame(oldItem: SoundContentItem, newItem: SoundContentItem): Boolean {
                return when {
                    oldItem is SoundContentItem.SoundCategoryHeader && newItem is SoundContentItem.SoundCategoryHeader -> oldItem.category.categoryCd == newItem.category.categoryCd
                    oldItem is SoundContentItem.SoundAlbumBody && newItem is SoundContentItem.SoundAlbumBody -> oldItem.album.albumId == newItem.album.albumId
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: SoundContentItem, newItem: SoundContentItem): Boolean {
                return oldItem == newItem
            }

        }
    }

    /**
     * The when has no else branch, so adding a SoundContentItem subtype requires a new view type
     * here and a new case in both methods below.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SoundContentItem.SoundCategoryHeader -> SoundContentItemType.HEADER.idx
            is SoundContentItem.SoundAlbumBody -> SoundContentItemType.BODY.idx
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any index other than the HEADER or BODY one throws, so view types must come only from
        // getItemViewType.
        return when (viewType) {
            SoundContentItemType.HEADER.idx -> {
                ItemSoundContentHeaderViewHolder(
                    ItemSoundContentHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onHeaderClick
                )
            }
            SoundContentItemType.BODY.idx -> {
                ItemSoundContentBodyViewHolder(
                    ItemSoundAlbumBodyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onBodyClick
                )
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The unchecked casts are sound only because the holder was created for this position's
        // view type; a mismatch throws ClassCastException.
        when (getItem(position)) {
            is SoundContentItem.SoundCategoryHeader -> (holder as ItemSoundContentHeaderViewHolder).bind(getItem(position) as SoundContentItem.SoundCategoryHeader)
            is SoundContentItem.SoundAlbumBody -> (holder as ItemSoundContentBodyViewHolder).bind(getItem(position) as SoundContentItem.SoundAlbumBody)
        }

    }

    inner class ItemSoundContentHeaderViewHolder(
        private val binding: ItemSoundContentHeaderBinding,
        private val onClick: (VodInfoResponse.VodCategory) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on each bind so the play listener, attached once in init, passes the category of the
         * row currently shown.
         */
        private var item: SoundContentItem.SoundCategoryHeader? = null

        init {
            binding.tvPlay.setOnClickListener {
                item?.let { onClick.invoke(it.category) }
            }
        }

        fun bind(item: SoundContentItem.SoundCategoryHeader) {
            this.item = item

            binding.tvTitle.text = item.category.categoryTitle
        }
    }

    inner class ItemSoundContentBodyViewHolder(
        private val binding: ItemSoundAlbumBodyBinding,
        private val onClick: (Album) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Same pattern as the header holder: the row listener reads the latest bound album, and it
         * does nothing before the first bind.
         */
        private var item: SoundContentItem.SoundAlbumBody? = null

        init {
            itemView.setOnClickListener {
                item?.let { onClick.invoke(it.album) }
            }
        }

        fun bind(item: SoundContentItem.SoundAlbumBody) {
            this.item = item

            // Title and thumbnail come from the album's first content; an empty contents list
            // gives blank text and an empty load model.
            binding.tvDesc.text = item.album.contents.firstOrNull()?.albumTitle ?: ""

            Glide.with(itemView)
                .load(item.album.contents.firstOrNull()?.thumbnail ?: "")
                .error(R.drawable.default_album)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(binding.ivThumbnail)

            // Contents with a null videoTime are dropped from both the total and the count. For
            // example, times 90, null and 30 give a sum of 120 and the label "2개 사운드".
            val durations = item.album.contents.mapNotNull { it.videoTime?.toInt() }
            binding.tvDuration.text = VodUtil.getMinuteAndSecond(durations.sum())
            binding.tvCount.text = "${durations.size}개 사운드"
        }

    }
}
