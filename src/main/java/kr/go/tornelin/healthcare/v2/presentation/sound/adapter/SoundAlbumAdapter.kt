/*
 * Shows a scrollable list of VodContent rows, each with its 1-based position, title, description,
 * rounded thumbnail and formatted duration. Rows are diffed by ListAdapter, and each view holder
 * keeps the item it last bound so that the single click listener, installed once, always reports
 * the current item to the onClick callback.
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
import kr.go.tornelin.healthcare.databinding.ItemSoundAlbumBinding
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse.VodContent
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil

import timber.log.Timber

class SoundAlbumAdapter(
    private val onClick: (VodContent) -> Unit
) : ListAdapter<VodContent, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        /**
         * Rows match only when they are the same object instance, so a rebuilt list of equal but
         * new objects diffs as removals and insertions rather than in-place changes.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<VodContent>() {
            override fun areItemsTheSame(oldItem: VodContent, newItem: VodContent): Boolean {
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: VodContent, newItem: VodContent): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            ItemSoundAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads through getOrNull so an out-of-range position logs the position instead of
        // throwing; a holder of another type is silently skipped.
        currentList.getOrNull(position)?.let {
            (holder as? ItemViewHolder)?.bind(it)
        } ?: Timber.e("onBindViewHolder error : $position")
    }

    inner class ItemViewHolder(
        private val binding: ItemSoundAlbumBinding,
        private val onClick: (VodContent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the last bound item for the click listener; stays null until the first bind, so
         * taps before that do nothing.
         */
        private var item: VodContent? = null

        init {
            itemView.setOnClickListener {
                item?.let(onClick)
            }
        }

        fun bind(item: VodContent) {
            this.item = item

            // The number comes from the holder's position when bound, not from the item, e.g.
            // position 0 shows "#1".
            binding.tvNum.text = "#${adapterPosition.plus(1)}"
            binding.tvTitle.text = item.title
            binding.tvDescription.text = item.description

            // A failed load shows default_album, and the corner radius of 20 is applied as a
            // bitmap transform.
            Glide.with(itemView)
                .load(item.thumbnail)
                .error(R.drawable.default_album)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(binding.ivThumbnail)

            binding.tvDuration.text = VodUtil.getMinuteAndSecond(item.videoTime)
        }

    }

}
