/*
 * Lets callers refresh either a list adapter or a recycler adapter through one shared call.
 */
package com.tencent.news.pullrefreshrecyclerview.interfaces;

/**
 * 可替换ListAdapter或RecylerAdapter
 */
public interface IBaseListAdapterHelper {
    void notifyDataSetChanged();
}
