/*
 * Extends RecyclerView's shared view pool so that every holder returned to it also goes through
 * SubItemViewPool. While DEBUG is set, it records which view types were pooled, so that
 * printViewPoolLog can warn-log the cached count for each of those types. Recorded types are never
 * removed from the set.
 */
package com.tencent.news.pullrefreshrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.pullrefreshrecyclerview.subitemviewpool.SubItemViewPool;
import com.tencent.news.pullrefreshrecyclerview.util.SLog;

import java.util.HashSet;
import java.util.Iterator;

public class RecycledViewPoolEx extends RecyclerView.RecycledViewPool {

    /**
     * Static and on by default; turning it off stops both recording and printing, but types
     * already in the set stay there.
     */
    public static boolean DEBUG = true;

    //记录调用putRecycledView的view type
    public HashSet<Integer> mKeySet;

    public RecycledViewPoolEx() {
        super();
    }

    public void printViewPoolLog() {
        if (!DEBUG) {
            return;
        }
        if (mKeySet != null) {
            Iterator<Integer> iterator = mKeySet.iterator();
            while (iterator.hasNext()) {
                Integer integer = iterator.next();
                SLog.w("RecycledViewPoolEx", " key:" + integer + " count:" + getRecycledViewCount(integer));
            }
        }
    }

    @Override
    public void putRecycledView(RecyclerView.ViewHolder scrap) {
        // The base pool stores the holder first; the sub-item check and type recording run after
        // it.
        super.putRecycledView(scrap);
        SubItemViewPool.getInstance().checkRecycleSubItemView(scrap);
        recordViewType(scrap);
    }

    public final void recordViewType(RecyclerView.ViewHolder scrap) {
        if (!DEBUG){
            return;
        }
        if (mKeySet == null) {
            // Created on the first recorded holder; a null holder still creates the set but adds
            // no type.
            mKeySet = new HashSet<>();
        }
        if (scrap != null) {
            mKeySet.add(scrap.getItemViewType());
        }
    }

}
