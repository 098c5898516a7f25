// Stand-in for Groupie, not the vendor's code: a plain RecyclerView adapter over a flat list of groups.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Group> mGroups = new ArrayList<>();

    /**
     * This stub swaps the list and calls notifyDataSetChanged, unlike Groupie, whose update
     * computes a DiffUtil diff against the old groups and sends only the item changes.
     */
    public void update(Collection<? extends Group> groups) {
        mGroups.clear();
        mGroups.addAll(groups);
        notifyDataSetChanged();
    }

    public void removeGroupAtAdapterPosition(int position) {
        int start = 0;
        for (int i = 0; i < mGroups.size(); i++) {
            int n = mGroups.get(i).getItemCount();
            if (position >= start && position < start + n) {
                mGroups.remove(i);
                notifyItemRangeRemoved(start, n);
                return;
            }
            start += n;
        }
        throw new IndexOutOfBoundsException("No group at adapter position " + position);
    }

    public Item<?> getItem(int position) {
        for (Group g : mGroups) {
            if (position < g.getItemCount()) return g.getItem(position);
            position -= g.getItemCount();
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @Override
    public int getItemCount() {
        int n = 0;
        for (Group g : mGroups) n += g.getItemCount();
        return n;
    }

    @Override
    public int getItemViewType(int position) { return getItem(position).getLayout(); }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (int i = 0; i < getItemCount(); i++) {
            Item<?> item = getItem(i);
            if (item.getLayout() == viewType) {
                return item.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
            }
        }
        throw new IllegalStateException("No item with layout " + viewType);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Item) getItem(position)).bind(holder, position);
    }
}
