/*
 * Shows the play queue of VodContent entries, marks the one now playing and gives each row a
 * delete button. A tap on the thumbnail or on the delete icon calls one of the constructor's
 * callbacks with the tapped item and a new mutable copy of currentList. The caller can edit that
 * copy without changing the adapter's list, and must pass it back through submitList for the rows
 * to change. onBindViewHolder looks up each position in currentList and ItemViewHolder.bind fills
 * in the row. The companion's diff callback matches rows by id.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemSoundDeleteBinding
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse.VodContent
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil

import timber.log.Timber

class SoundPlayListAdapter(
    private val onClick: (Int, VodContent, MutableList<VodContent>) -> Unit,
    private val onClickDelete: (VodContent, MutableList<VodContent>) -> Unit
) : ListAdapter<VodContent, ViewHolder>(diffUtil) {

    inner class ItemViewHolder(
        private val binding: ItemSoundDeleteBinding,
        private val onClick: (Int, VodContent, MutableList<VodContent>) -> Unit,
        private val onClickDelete: (VodContent, MutableList<VodContent>) -> Unit
    ) : ViewHolder(binding.root) {

        /**
         * The last bound entry, read by both click listeners. It is null before the first bind, so
         * early taps are ignored.
         */
        private var item : VodContent? = null

        init {
            binding.ivThumbnail.setOnClickListener {
                item?.let {
                    // The position, the item and the list copy are all taken at click time, so
                    // they match what is on screen when the row is tapped.
                    onClick.invoke(
                        adapterPosition,
                        it,
                        currentList.toMutableList()
                    )
                }
            }

            binding.ivDelete.setOnClickListener {
                item?.let {
                    onClickDelete.invoke(
                        it,
                        currentList.toMutableList()
                    )
                }
            }
        }

        fun bind(item: VodContent) {
            this.item = item
            with(binding) {
                // Both branches set the overlay's visibility because holders are recycled. Without
                // the else branch, a reused row would keep the dim layer and the animation.
                // INVISIBLE keeps the row's layout size the same.
                if(item.playingFlag) {
                    llDim.visibility = View.VISIBLE
                    ivPlaying.visibility = View.VISIBLE
                    // Loads the sound_playing raw resource into ivPlaying through Glide, the same
                    // way as an image URL.
                    Glide.with(itemView)
                        .load(R.raw.sound_playing)
                        .into(ivPlaying)
                } else {
                    llDim.visibility = View.INVISIBLE
                    ivPlaying.visibility = View.INVISIBLE
                }
                tvTitle.text = item.title

                Glide.with(itemView)
                    .load(item.thumbnail)
                    .error(R.drawable.default_album)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                    .into(ivThumbnail)

                tvDuration.text = VodUtil.getMinuteAndSecond(item.videoTime)

                // In this list the favourite icon is always hidden and the delete icon always
                // shown.
                ivFavorite.visibility = View.INVISIBLE
                ivDelete.visibility = View.VISIBLE
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ItemViewHolder(
            binding = ItemSoundDeleteBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onClick = onClick,
            onClickDelete = onClickDelete
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position is logged rather than bound.
        currentList.getOrNull(position)?.let {
            (holder as? ItemViewHolder)?.bind(it)
        } ?: run {
            Timber.e("onBindViewHolder error : $position")
        }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<VodContent>() {

            override fun areItemsTheSame(
                oldItem: VodContent,
                newItem: VodContent
            ): Boolean {
                // Rows are matched by id, so an entry rebuilt with the same id is kept as the same
                // row. It is rebound only if areContentsTheSame reports a change.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: VodContent,
                newItem: VodContent
            ): Boolean {
                return oldItem == newItem
            }


        }
    }

}
