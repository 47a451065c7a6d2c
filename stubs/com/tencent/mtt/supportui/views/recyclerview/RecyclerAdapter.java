package com.tencent.mtt.supportui.views.recyclerview;

/**
 * Stand-in for the Hippy support library's list adapter base: it knows the list that it feeds.
 */
public class RecyclerAdapter {

    /** The list this adapter feeds. */
    protected RecyclerView mParentRecyclerView;

    public RecyclerAdapter(RecyclerView listView) {
        mParentRecyclerView = listView;
    }
}
