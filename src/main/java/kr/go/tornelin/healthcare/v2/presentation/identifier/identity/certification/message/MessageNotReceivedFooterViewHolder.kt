/*
 * Holds the footer row. bind makes tvRetrySendMessage call onRetrySendMessage and tvRetryInputData
 * call onRetryInputMessage, replacing any listeners from an earlier bind.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.certification.message

import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemMessageNotRecivedFooterBinding

class MessageNotReceivedFooterViewHolder(
    private val binding: ItemMessageNotRecivedFooterBinding,
    private val onRetrySendMessage: () -> Unit,
    private val onRetryInputMessage: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Takes no row data; the footer's content comes only from its layout.
     */
    fun bind() = with(binding) {
        tvRetrySendMessage.setOnClickListener {
            onRetrySendMessage()
        }

        tvRetryInputData.setOnClickListener {
            onRetryInputMessage()
        }
    }

}
