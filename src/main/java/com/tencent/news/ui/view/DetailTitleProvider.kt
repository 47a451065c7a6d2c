/*
 * Detail-page provider that creates a DetailTitleView with the constructor's context; it does not
 * override shouldShown, so visibility follows BaseDetailPresenter.
 */
package com.tencent.news.ui.view

import android.content.Context
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.newsdetail.view.DetailItemView

/**
 * 标题 Provider
 */
class DetailTitleProvider(private val context: Context) : BaseDetailPresenter<DetailItemView>() {
    override fun createView(): DetailItemView = createTitleView()

    fun createTitleView(): DetailTitleView {
        return DetailTitleView(context)
    }
}
