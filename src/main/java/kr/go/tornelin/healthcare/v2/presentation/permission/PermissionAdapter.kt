/*
 * Feeds PermissionItem rows into a RecyclerView through ListAdapter, which diffs each submitted
 * list off the main thread. Rows are matched by id and redrawn only when a field differs, since
 * data class equality compares all four fields.
 */
package kr.go.tornelin.healthcare.v2.presentation.permission

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kr.go.tornelin.healthcare.databinding.ItemPermissionBinding

class PermissionAdapter : ListAdapter<PermissionItem, PermissionViewHolder>(diffUtil) {
    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<PermissionItem>() {
            override fun areItemsTheSame(oldItem: PermissionItem, newItem: PermissionItem): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PermissionItem, newItem: PermissionItem): Boolean  = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        return PermissionViewHolder(
            binding = ItemPermissionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        // getOrNull skips binding if the position is outside the current list instead of throwing.
        currentList.getOrNull(position)?.let(holder::bind)
    }
}
