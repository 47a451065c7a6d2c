/*
 * Keeps spare views per type in a SparseArray of stacks, and obtain pops the last recycled one or
 * returns null.
 */
package com.tencent.news.video.relate.core

import android.util.SparseArray
import android.view.View

/**
 * 视图复用池
 */
class RecycledViewPool {
    private val views = SparseArray<ArrayList<View>>()

    fun clear() {
        views.clear()
    }

    fun obtain(type: Int): View? {
        return views.get(type)?.removeLastOrNull()
    }

    fun recycle(type: Int, view: View) {
        // Type 0 is never pooled.
        if (type == 0) return
        val list = views.get(type) ?: ArrayList()
        views.put(type, list)
        list.add(view)
    }
}
