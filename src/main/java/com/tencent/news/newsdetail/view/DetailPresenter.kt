/*
 * Presenters are shown by default and expose their current view, which may be null.
 */
package com.tencent.news.newsdetail.view

interface DetailPresenter<V : DetailItemView> : DetailView {
    fun retrieveView(): DetailItemView?

    fun shouldShown(model: DetailModel): Boolean {
        return true
    }
}
