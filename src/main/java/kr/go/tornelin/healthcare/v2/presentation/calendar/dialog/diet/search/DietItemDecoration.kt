package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.v2.extension.dp

/**
 * Spaces the selected-food chips 8dp apart; the first chip gets no leading space.
 */
class DietItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = 8.dp()
    }
}
