// Stand-in for Groupie, not the vendor's code: a plain RecyclerView adapter over a flat list of groups.
package com.xwray.groupie;

public interface Group {
    int getItemCount();

    Item<?> getItem(int position);
}
