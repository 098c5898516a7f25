/*
 * Lists sound contents with title, rounded thumbnail, duration, a favorite mark and, when
 * showDelete is true, a delete icon. Tapping a row passes that content and a mutable copy of
 * currentList to onClick, so the caller can edit the copy and submit it without altering the list
 * the adapter holds.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.adapter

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
import kr.go.tornelin.healthcare.databinding.ItemSoundDeleteBinding
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil
import timber.log.Timber

class SoundDeleteAdapter(
    private val showDelete: Boolean,
    private val onClick: (VodInfoResponse.VodContent, MutableList<VodInfoResponse.VodContent>) -> Unit,
) : ListAdapter<VodInfoResponse.VodContent, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        /**
         * Rows match only when they are the very same object, so a newly built but equal content
         * counts as a different row. Contents compare with equals.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<VodInfoResponse.VodContent>() {
            override fun areItemsTheSame(
                oldItem: VodInfoResponse.VodContent,
                newItem: VodInfoResponse.VodContent,
            ): Boolean {
                return oldItem === newItem
            }

            override fun areContentsTheSame(
                oldItem: VodInfoResponse.VodContent,
                newItem: VodInfoResponse.VodContent
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            binding = ItemSoundDeleteBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onClick = onClick
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside currentList log an error and leave the holder unbound.
        currentList.getOrNull(position)?.let { item ->
            (holder as? ItemViewHolder)?.bind(item = item)
        } ?: Timber.e( "onBindViewHolder error : $position" )
    }

    inner class ItemViewHolder(
        private val binding: ItemSoundDeleteBinding,
        private val onClick: (VodInfoResponse.VodContent, MutableList<VodInfoResponse.VodContent>) -> Unit,
    ): RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until bind runs, so a click on an unbound holder is ignored.
         */
        private var item : VodInfoResponse.VodContent? = null

        init {
            itemView.setOnClickListener {
                item?.let {
                    onClick(it, currentList.toMutableList())
                }
            }
        }

        fun bind(item: VodInfoResponse.VodContent) {
            this.item = item
            binding.tvTitle.text = item.title
            // A failed load shows default_album, and the image is cut to corners of radius 20 px.
            Glide.with(itemView)
                .load(item.thumbnail)
                .error(R.drawable.default_album)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(binding.ivThumbnail)
            binding.tvDuration.text = VodUtil.getMinuteAndSecond(item.videoTime)

            // Only likeYn equal to "Y" shows the favorite icon. INVISIBLE keeps its space, so the
            // row layout does not shift.
            if (item.likeYn == "Y") {
                binding.ivFavorite.visibility = View.VISIBLE
            } else {
                binding.ivFavorite.visibility = View.INVISIBLE
            }

             // There is no else branch, so with showDelete false the delete icon keeps the
             // visibility set in the layout.
             if (showDelete) {
                 binding.ivDelete.visibility = View.VISIBLE
             }
        }
    }
}
