/*
 * Shows a list of emoji drawable resource IDs, inflating one item_emoji view for each entry. A tap
 * reports that item's position and resource ID through the callback given at construction.
 */
package kr.go.tornelin.healthcare.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import kr.go.tornelin.healthcare.R

class RecyclerAdapter(private val emojiResourceList: ArrayList<Int>, private val emojiClickAction: (position: Int, emojiResource: Int) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emoji, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only place holders come from, and it
        // always builds this ViewHolder.
        val viewholder = (holder as ViewHolder)
        val emojiResource = emojiResourceList[position]

        viewholder.emojiImg.setImageResource(emojiResource)
        viewholder.emojiImg.setOnClickListener {
            // The position passed here is the one captured when the item was bound, not looked up
            // at the time of the click.
            emojiClickAction(position, emojiResource)
        }
    }

    override fun getItemCount(): Int {
        return emojiResourceList.size
    }

    fun getItem(position: Int): Any {
        return emojiResourceList[position]
    }
}
