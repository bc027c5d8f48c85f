// Stand-in for the SeizeRecyclerView library (no registry serves it), from the app's calls.
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

/**
 * One section of a {@link SeizeAdapter}: supplies its own item count, view types and holders.
 */
public interface SeizeSubAdapter {
    int getItemCount();

    int getItemViewType(int position);

    BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /** Called by the parent adapter this section is added to. */
    void setParentAdapter(SeizeAdapter parent);
}
