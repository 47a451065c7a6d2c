/*
 * Presents a TopSelectionWbView on a detail page: createView builds it from the stored context,
 * and shouldShown decides for each DetailModel whether it should appear.
 */
package com.tencent.news.webview.floatview.topwbview

import android.content.Context
import com.tencent.news.extension.isNotTrue
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.GreenBookChecker
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService

class TopSelectionWbViewPresenter(val context: Context) : BaseDetailPresenter<TopSelectionWbView>() {

    override fun createView(): TopSelectionWbView {
        return TopSelectionWbView(context)
    }

    override fun shouldShown(detailModel: DetailModel): Boolean {
        // Safe calls make the privacy result null when no PrivacyService is registered; that
        // result goes through isNotTrue, and green-book news is always excluded.
        return Services.get(PrivacyService::class.java)?.isAgreed(context).isNotTrue() && !GreenBookChecker.isGreenBookNews(detailModel)
    }

}
