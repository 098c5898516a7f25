/*
 * Presents a bottom-anchored, full-width dialog that lists the given emoji resources in a
 * six-column grid. Picking an item dismisses the dialog and then passes the adapter's two values
 * to emojiClickAction. The close icon only dismisses the dialog.
 */
package kr.go.tornelin.healthcare.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView

import java.util.ArrayList

import kr.go.tornelin.healthcare.R

class EmojiBannerDialog(private val mContext: Context, private var emojiResourceList: ArrayList<Int>,val emojiClickAction:(Int,Int) -> Unit) : Dialog(mContext,R.style.MainBottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.item_diary_emoji)
        // window!! throws if the dialog has no window; the attributes are written back so the 0.2
        // dim, full width, wrap-content height and bottom gravity take effect.
        window!!.let {
            val params = it.attributes
            params?.dimAmount = 0.2f
            params?.width = WindowManager.LayoutParams.MATCH_PARENT // 다이얼로그 윈도우 가로 길이 최대로
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            params?.gravity = Gravity.BOTTOM
            window!!.attributes = params
        }

        // Dismissal happens before the callback, so the dialog is already closing when the
        // caller's action runs.
        val recyclerAdapter = RecyclerAdapter(emojiResourceList){ id, uniq  ->
            dismiss()
            emojiClickAction.invoke(id,uniq)
        }

        val emojiBanner = findViewById<RecyclerView>(R.id.recycler_view)
        val btnEmojiBannerClose = findViewById<ImageView>(R.id.close_img)
        // Six items per row, so a list of 13 emoji fills two full rows and puts one item on a
        // third.
        val gridLayoutManager = GridLayoutManager(mContext, 6)

        emojiBanner.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = gridLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = recyclerAdapter
            recyclerAdapter.notifyDataSetChanged()
        }

        btnEmojiBannerClose.setOnClickListener {
            dismiss()
        }
    }
}
