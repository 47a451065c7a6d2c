/*
 * Serves as a detail-page presenter whose view is a DetailRelateEventNormalEntrance built on the
 * stored context, shown only when shouldShown's privacy check and green-book check both pass.
 */
package com.tencent.news.ui.view

import android.content.Context
import com.tencent.news.extension.isNotTrue
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.GreenBookChecker
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService

class RelateEventEntranceFactory(private var context:Context): BaseDetailPresenter<DetailItemView>() {
    override fun createView(): DetailItemView {
        return createEntrance()
    }

    fun createEntrance(): DetailRelateEventNormalEntrance{
        return DetailRelateEventNormalEntrance(context)
    }

    override fun shouldShown(model:DetailModel):Boolean{
        // The privacy result is null when no PrivacyService is registered, and isNotTrue receives
        // that nullable value; green-book news is always excluded.
        return Services.get(PrivacyService::class.java)?.isAgreed(context).isNotTrue()&&!GreenBookChecker.isGreenBookNews(model)
    }
}
