/*
 * Detail-page provider that builds a DetailSeparatorView with the constructor's context and shows
 * it only when GreenBookAdChecker.hasTopPicGreenBook is true for the model's simpleNews.
 */
package com.tencent.news.ui.view

import android.content.Context
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel

/**
 * 分割线 Provider
 */
class DetailSeparatorProvider(private val context: Context) : BaseDetailPresenter<DetailItemView>() {
    override fun createView(): DetailItemView = createSeparatorView()

    fun createSeparatorView(): DetailSeparatorView {
        return DetailSeparatorView(context)
    }

    /**
     * Visibility depends on the simpleNews check alone; no other part of detailModel is read.
     */
    override fun shouldShown(detailModel: DetailModel): Boolean {
        return GreenBookAdChecker.hasTopPicGreenBook(detailModel.simpleNews)
    }
}
