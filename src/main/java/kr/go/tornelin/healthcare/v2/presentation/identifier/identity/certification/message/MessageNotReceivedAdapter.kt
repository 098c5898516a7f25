/*
 * Feeds the not-received help list into a RecyclerView. Each row in currentList maps to view type
 * 0 for a Notice or 1 for the Footer. onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder hands each holder its row. The two retry callbacks passed in go only to footer
 * holders, which call them on tap. List changes go through submitList and the diffUtil callback
 * below.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.certification.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.databinding.ItemMessageNotRecivedFooterBinding
import kr.go.tornelin.healthcare.databinding.ItemMessageNotRecivedNoticeBinding

class MessageNotReceivedAdapter(
    private val onRetryInputMessage: () -> Unit,
    private val onRetrySendMessage: () -> Unit,
) : ListAdapter<MessageNotReceiveViewHolderType, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        private const val NOTICE_VIEW_TYPE = 0
        private const val FOOTER_VIEW_TYPE = 1
        /**
         * Both checks treat any two Footer rows as identical and compare Notice rows by full
         * data-class equality. A Notice whose title or content changes is therefore seen as a
         * different item, removed and inserted, rather than updated in place.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<MessageNotReceiveViewHolderType>() {
            override fun areItemsTheSame(
                oldItem: MessageNotReceiveViewHolderType,
                newItem: MessageNotReceiveViewHolderType
            ): Boolean {
                return when {
                    oldItem is MessageNotReceiveViewHolderType.Notice && newItem is MessageNotReceiveViewHolderType.Notice -> {oldItem == newItem}
                    oldItem is MessageNotReceiveViewHolderType.Footer && newItem is MessageNotReceiveViewHolderType.Footer -> true
                    else -> false
                }
            }

            override fun areContentsTheSame(
                oldItem: MessageNotReceiveViewHolderType,
                newItem: MessageNotReceiveViewHolderType
            ): Boolean {
                return when {
                    oldItem is MessageNotReceiveViewHolderType.Notice && newItem is MessageNotReceiveViewHolderType.Notice -> oldItem == newItem
                    oldItem is MessageNotReceiveViewHolderType.Footer && newItem is MessageNotReceiveViewHolderType.Footer -> true
                    else -> false
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 0 falls through to the footer branch.
        return if (viewType == NOTICE_VIEW_TYPE) {
            MessageNotReceivedNoticesViewHolder(
                binding = ItemMessageNotRecivedNoticeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            // These are passed by position in the footer holder's order, send before input. Both
            // are () -> Unit, so swapping them would still compile but wire each button to the
            // other action.
            MessageNotReceivedFooterViewHolder(
                binding = ItemMessageNotRecivedFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onRetrySendMessage,
                onRetryInputMessage
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is MessageNotReceivedNoticesViewHolder -> {
                // A missing position, or a row that is not a Notice, leaves the holder unbound
                // instead of throwing.
                val item = currentList.getOrNull(position) as? MessageNotReceiveViewHolderType.Notice ?: return
                holder.bind(item)
            }
            holder is MessageNotReceivedFooterViewHolder -> {
                holder.bind()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions fall back to the base adapter's default of 0, the same value as
        // NOTICE_VIEW_TYPE.
        val item = currentList.getOrNull(position) ?: return super.getItemViewType(position)
        return if (item is MessageNotReceiveViewHolderType.Notice) NOTICE_VIEW_TYPE else FOOTER_VIEW_TYPE
    }
}
