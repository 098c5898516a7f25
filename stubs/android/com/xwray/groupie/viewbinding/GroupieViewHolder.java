// Stand-in for Groupie, not the vendor's code: a plain RecyclerView adapter over a flat list of groups.
package com.xwray.groupie.viewbinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class GroupieViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    public GroupieViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
