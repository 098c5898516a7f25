/*
 * Holds one inflated permission row and fills its icon, title and description views from a
 * PermissionItem each time the adapter binds it.
 */
package kr.go.tornelin.healthcare.v2.presentation.permission

import androidx.recyclerview.widget.RecyclerView

import kr.go.tornelin.healthcare.databinding.ItemPermissionBinding

class PermissionViewHolder(val binding: ItemPermissionBinding) :
    RecyclerView.ViewHolder(binding.root){
    fun bind(item: PermissionItem) {
        binding.ivIcon.setImageResource(item.icon)
        binding.tvTitle.text = item.title
        binding.tvDescription.text = item.description
    }
}
