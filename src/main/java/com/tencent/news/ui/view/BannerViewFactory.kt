/*
 * A detail presenter for a top banner image. It is shown only when GreenBookAdChecker finds a top
 * picture in the model's simpleNews, and each createView call builds a new DetailBannerImgView
 * from the stored context.
 */
package com.tencent.news.ui.view

import android.content.Context
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel

class BannerViewFactory(context: Context) : BaseDetailPresenter<DetailItemView>() {
    lateinit var context: Context
    init {
        this.context = context
    }

    private fun createBannerView() = DetailBannerImgView(context)

    override fun shouldShown(detailModel: DetailModel): Boolean = GreenBookAdChecker.hasTopPicGreenBook(detailModel.simpleNews)

    override fun createView(): DetailItemView = createBannerView()
}
