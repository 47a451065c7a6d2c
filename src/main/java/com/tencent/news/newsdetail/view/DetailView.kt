/*
 * Refresh defaults to a no-op, so implementers need only handle setData.
 */
package com.tencent.news.newsdetail.view

interface DetailView {
    fun refresh(model: DetailModel, payload: Any?) {
    }

    fun setData(model: DetailModel)
}
