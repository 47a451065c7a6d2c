package com.tencent.mtt.hippy.views.list;

import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.supportui.views.recyclerview.RecyclerAdapter;
import com.tencent.mtt.supportui.views.recyclerview.RecyclerView;

/**
 * Stand-in for the Hippy renderer's list adapter, which makes the item views of a script-side
 * list. The renderer's node tree is not rebuilt: every item is of one kind, and a data change lays
 * the list out anew.
 */
public class HippyListAdapter extends RecyclerAdapter {

    public HippyListAdapter(RecyclerView listView, HippyEngineContext context) {
        super(listView);
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public void notifyDataSetChanged() {
        if (mParentRecyclerView != null) {
            mParentRecyclerView.requestLayout();
        }
    }
}
