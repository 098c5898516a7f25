/*
 * Holds one RecyclerView row and looks up its emoji_img image view once.
 */
package kr.go.tornelin.healthcare.common

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import kr.go.tornelin.healthcare.R

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var emojiImg: ImageView = itemView.findViewById(R.id.emoji_img)
}
