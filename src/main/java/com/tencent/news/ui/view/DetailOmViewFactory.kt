/*
 * Supplies detail-page item views: createView builds a new DetailOmView bound to the context
 * passed at construction, and shouldShown hides it for any model that GreenBookChecker classifies
 * as green-book news.
 */
package com.tencent.news.ui.view

import android.content.Context
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.GreenBookChecker

internal class DetailOmViewFactory(private val context: Context) : BaseDetailPresenter<DetailItemView>() {

    override fun createView(): DetailItemView {
        return createDetailOmView()
    }

    fun createDetailOmView(): DetailOmView {
        return DetailOmView(context)
    }

    override fun shouldShown(f: DetailModel): Boolean {
        return !GreenBookChecker.isGreenBookNews(f)
    }
}
