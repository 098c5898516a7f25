/*
 * Shows a list of photos in a RecyclerView, one ItemViewHolder per photo. The diff callback lets
 * ListAdapter work out row changes by itself when a new list is submitted. Each holder remembers
 * the photo it last bound, and a click on the row passes that photo to the onClick callback given
 * to the adapter. Glide loads each photo's local path with rounded corners, except for the entry
 * whose path equals the view model's SELECTOR.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.write

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemHealthCounselingsWritePhotoBinding
import kr.go.tornelin.healthcare.v2.extension.dp

import timber.log.Timber

class HealthCounselingsWritePhotoAdapter(
    private val onClick: (photo: HealthCounselingsPhoto) -> Unit
): ListAdapter<HealthCounselingsPhoto, RecyclerView.ViewHolder>(diffUtil)  {
    companion object {
        val diffUtil = object: DiffUtil.ItemCallback<HealthCounselingsPhoto>() {
            override fun areItemsTheSame(
                oldItem: HealthCounselingsPhoto,
                newItem: HealthCounselingsPhoto
            ): Boolean {
                // Identity is by object reference, so an equal photo in a new instance counts as a
                // different item, and DiffUtil removes and inserts the row instead of updating it.
                return oldItem === newItem
            }
            override fun areContentsTheSame(
                oldItem: HealthCounselingsPhoto,
                newItem: HealthCounselingsPhoto
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    class ItemViewHolder(
        private val binding: ItemHealthCounselingsWritePhotoBinding,
        private val onClick: (photo: HealthCounselingsPhoto) -> Unit
    ): RecyclerView.ViewHolder(binding.root) {

        /**
         * Stays null until the first bind, so a click before that is ignored; the listener set
         * once in init always reads the latest bound photo.
         */
        private var item: HealthCounselingsPhoto? = null

        init {
            itemView.setOnClickListener {
                Timber.v("item : $item")
                val photo = item ?: return@setOnClickListener
                onClick(photo)
            }
        }

        fun bind(item: HealthCounselingsPhoto) {
            Timber.v("bind : $item")
            this.item = item

            // The SELECTOR entry gets no Glide load here. Every other path loads with the same
            // drawable as placeholder and error image, and with corners of 16 converted by dp().
            if (item.localPath != HealthCounselingsWriteViewModel.SELECTOR) {
                // 이미지 로드
                Glide.with(binding.ivImg)
                    .load(item.localPath)
                    .placeholder(R.drawable.baseline_error_24)
                    .error(R.drawable.baseline_error_24)
                    .apply(
                        RequestOptions().transform(RoundedCorners(16.dp()))
                    )
                    .into(binding.ivImg)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Timber.v("onCreateViewHolder")
        return ItemViewHolder(
            ItemHealthCounselingsWritePhotoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onClick
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.v("onBindViewHolder : $position, $currentList")
        // getOrNull skips an out-of-range position instead of throwing; the safe cast only matters
        // if another holder type appears, since onCreateViewHolder always builds ItemViewHolder.
        val item = currentList.getOrNull(position) ?: return
        (holder as? ItemViewHolder)?.bind(item)
    }
}
