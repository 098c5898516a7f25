/*
 * Draws one menu icon cell and reports clicks on it. Background and title color depend on the page
 * index passed in from the adapter, and on the first page also on the cell's position. The icon is
 * loaded from the item's attachment URL with Glide.
 */
package kr.go.tornelin.healthcare.v2.presentation.home.adapter

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemHomeMenuBinding
import kr.go.tornelin.healthcare.v2.presentation.home.HomeIconItem

class HomeMenuViewHolder(
    private val binding: ItemHomeMenuBinding,
    private val onMenuClickListener: ((HomeIconItem) -> Unit)? = null,
    private val pos: Int
) : RecyclerView.ViewHolder(binding.root) {

    private var currentItem: HomeIconItem? = null

    init {
        // Installed once per holder, this reads currentItem at tap time. A recycled holder
        // therefore reports the item it was last bound to, and a tap before any bind does nothing.
        itemView.setOnClickListener {
            currentItem?.let { onMenuClickListener?.invoke(it) }
        }
    }

    fun bind(item: HomeIconItem) {
        currentItem = item

        binding.apply {
            if (pos == 0) {
                // On the first page, only cells 0 and 1 get their own backgrounds and white
                // titles; every later cell uses img_menu_0 with the #41444A title color.
                when (bindingAdapterPosition) {
                    0 -> {
                        card.setBackgroundResource(R.drawable.img_menu_0_0)
                        tvTitle.setTextColor(Color.parseColor("#FFFFFF"))
                    }

                    1 -> {
                        card.setBackgroundResource(R.drawable.img_menu_0_1)
                        tvTitle.setTextColor(Color.parseColor("#FFFFFF"))
                    }

                    else -> {
                        card.setBackgroundResource(R.drawable.img_menu_0)
                        tvTitle.setTextColor(Color.parseColor("#41444A"))
                    }
                }
            } else {
                // Later pages cycle through three backgrounds by page index: page 1 uses
                // img_menu_1, page 2 uses img_menu_2, page 3 uses img_menu_0, and page 4 uses
                // img_menu_1 again.
                when (pos % 3) {
                    0 -> {
                        card.setBackgroundResource(R.drawable.img_menu_0)
                        tvTitle.setTextColor(Color.parseColor("#41444A"))
                    }

                    1 -> {
                        card.setBackgroundResource(R.drawable.img_menu_1)
                        tvTitle.setTextColor(Color.parseColor("#41444A"))
                    }

                    2 -> {
                        card.setBackgroundResource(R.drawable.img_menu_2)
                        tvTitle.setTextColor(Color.parseColor("#41444A"))
                    }
                }
            }
            Glide.with(binding.root.context).load(item.attachment.url).into(ivIcon)
            tvTitle.text = item.title
        }
    }
}
