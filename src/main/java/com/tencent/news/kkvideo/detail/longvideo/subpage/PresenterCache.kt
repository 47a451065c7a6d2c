package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.util.SparseArray

internal class PresenterCache {

    private val presenters = SparseArray<SubPageContract.ViewHolder>()

    // The holder is removed from the cache so it is handed out only once.
    fun takePresenter(viewType: Int): SubPageContract.ViewHolder? {
        // SparseArray.get returns null for an absent key, so an empty slot gives null.
        val holder = presenters.get(viewType)
        presenters.remove(viewType)
        return holder
    }

    fun storePresenter(holder: SubPageContract.ViewHolder) {
        // The key is the holder's own viewType, the same layout id getPresenter looks up.
        presenters.put(holder.viewType, holder)
    }

}
