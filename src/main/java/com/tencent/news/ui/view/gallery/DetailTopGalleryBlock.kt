/*
 * Decides whether a detail page shows its top gallery, and builds the gallery view through
 * createGallery. The gallery is shown only for green-book news that carries at least one
 * green-book image. Every other kind of news gets false.
 */
package com.tencent.news.ui.view.gallery

import android.content.Context
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.GreenBookChecker

/**
 * 详情页大图Presenter
 */
class DetailTopGalleryBlock(private val context: Context) : BaseDetailPresenter<DetailItemView>() {
    override fun createView(): DetailItemView {
        return createGallery()
    }

    fun createGallery(): DetailTopGallery {
        return DetailTopGallery(context)
    }

    override fun shouldShown(model: DetailModel): Boolean {
        if (GreenBookChecker.isGreenBookNews(model)) {
            return !model.simpleNews.greenBookImages.isNullOrEmpty()
        }
        return false
    }
}
