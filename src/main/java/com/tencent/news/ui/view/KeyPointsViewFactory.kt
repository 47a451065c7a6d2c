/*
 * Detail-page presenter that supplies a HighlightingView for the key-points section. shouldShown
 * returns true only when the model's key_points_show list is not empty. createView delegates to
 * createHighlightingView, so both return a new view bound to the constructor's context.
 */
package com.tencent.news.ui.view

import android.content.Context

import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.utils.lang.CollectionUtils

class KeyPointsViewFactory(private val context: Context) : BaseDetailPresenter<DetailItemView>() {
    override fun createView(): DetailItemView {
        return createHighlightingView()
    }

    override fun shouldShown(model: DetailModel): Boolean {
        return !CollectionUtils.isEmptyArray(model.simpleNews.content?.key_points_show)
    }

    fun createHighlightingView() = HighlightingView(context)
}
