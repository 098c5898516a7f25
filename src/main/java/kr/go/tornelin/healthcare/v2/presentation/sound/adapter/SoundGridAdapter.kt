/*
 * Shows VodContent entries as grid cells and reports taps to the caller. onCreateViewHolder
 * inflates a cell and gives it the constructor's onClick callback. onBindViewHolder looks up the
 * item in currentList and passes it to ItemViewHolder.bind, which fills in the title, rounded
 * thumbnail, duration and like icon. Each holder keeps the item it last bound, so the click
 * listener set once at creation always reports the current item.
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
import kr.go.tornelin.healthcare.databinding.ItemSoundGridContentBinding
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse.VodContent
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil

import timber.log.Timber

class SoundGridAdapter(
    private val onClick: (Int, VodContent) -> Unit
) : ListAdapter<VodContent, ViewHolder>(diffUtil) {

    inner class ItemViewHolder(
        private val binding: ItemSoundGridContentBinding,
        private val onClick: (Int, VodContent) -> Unit
    ) : ViewHolder(binding.root) {

        /**
         * Set by bind. It stays null until the first bind, so a click before then does nothing.
         */
        private var item : VodContent? = null

        init {
            itemView.setOnClickListener {
                item?.let {
                    // adapterPosition is read at click time, so it gives the holder's current
                    // place in the list rather than its place when it was bound.
                    onClick.invoke(adapterPosition, it)
                }
            }
        }

        fun bind(item: VodContent) {
            this.item = item

            with(binding) {
                tvTitle.text = item.title

                // Rounds the corners by 20 pixels. If the load fails, default_album is shown
                // instead.
                Glide.with(itemView)
                    .load(item.thumbnail)
                    .error(R.drawable.default_album)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                    .into(ivThumbnail)

                tvDuration.text = VodUtil.getMinuteAndSecond(item.videoTime)
                // Only the exact string "Y" gives the filled heart. Any other value gives the
                // empty heart, and the icon is made visible in both cases.
                if(item.likeYn == "Y") {
                    ivAttr.setImageResource(R.drawable.ic_heart)
                    ivAttr.visibility = View.VISIBLE
                } else {
                    ivAttr.setImageResource(R.drawable.ic_heart_empty)
                    ivAttr.visibility = View.VISIBLE
                }
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ItemViewHolder(
            binding = ItemSoundGridContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onClick = onClick
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull returns null for an out-of-range position, which is then logged instead of
        // throwing. A holder of another type is skipped without a log.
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
                // Compares by identity, so two entries count as the same item only if they are the
                // same instance. A newly built but equal object is diffed as a removal plus an
                // insertion.
                return oldItem === newItem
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
