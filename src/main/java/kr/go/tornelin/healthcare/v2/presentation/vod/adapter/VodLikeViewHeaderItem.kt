/*
 * A Groupie header row that shows a shortened date-style label. Empty text returns early, so the
 * label keeps whatever the view already shows.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.adapter

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ItemVodLikeViewHeaderBinding
import timber.log.Timber

class VodLikeViewHeaderItem(private val text: String) : BindableItem<ItemVodLikeViewHeaderBinding>() {
    override fun bind(viewBinding: ItemVodLikeViewHeaderBinding, position: Int) {
        if (text.isEmpty()) return

        try {
            // The literal "not defined" is shown as it is. Other text has its dashes turned into
            // dots and its first five characters dropped, so "ABCD-EF-GH" becomes "EF.GH". Text
            // shorter than five characters throws, and the error is logged with the label left
            // unchanged.
            if (text == "not defined") viewBinding.tvDate.text = text
            else viewBinding.tvDate.text = text.replace("-", ".").substring(5)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun getLayout(): Int = R.layout.item_vod_like_view_header

    override fun initializeViewBinding(view: View): ItemVodLikeViewHeaderBinding =
        ItemVodLikeViewHeaderBinding.bind(view)
}
