/*
 * Presenter that decides whether a news detail page shows the top link bar, and builds that bar
 * for the held context.
 */
package com.tencent.news.ui.view

import android.content.Context
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isNotTrue
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.GreenBookChecker
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService

class DetailTopLinkBarProvider(private val context: Context) : BaseDetailPresenter<DetailItemView>() {
    override fun createView(): DetailItemView = createTopLinkBar()

    /**
     * The bar shows only while privacy consent isn't confirmed and the news isn't a green-book
     * item. Both checks must pass.
     */
    override fun shouldShown(model: DetailModel): Boolean {
        // The service lookup is nullable, so the agreement check uses a null-safe call.
        val privacyService = Services.get(PrivacyService::class.java)
        return privacyService?.isAgreed(context).isNotTrue() && GreenBookChecker.isGreenBookNews(model).isFalse()
    }

    /**
     * Each call builds a new bar. Nothing is cached.
     */
    private fun createTopLinkBar(): DetailTopLinkBar {
        return DetailTopLinkBar(context)
    }
}
