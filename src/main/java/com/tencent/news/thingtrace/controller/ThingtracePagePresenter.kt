/*
 * Page presenter for the thingtrace page. It ignores both list and page data updates. After the
 * base parses the launch intent, it finds the page's ThingtracePageDataHolder and tags the root
 * detail item's context with page type "second_timeline".
 */
package com.tencent.news.thingtrace.controller

import android.content.Intent
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.thingtrace.loader.ThingtracePageDataHolder

class ThingtracePagePresenter(pageModel: IPageModel, pageContext: PageContext2) : GlobalPagePresenter(pageModel, pageContext) {
    override fun onMainListDataUpdate(isOk: Boolean, resultData: Any?) {}
    override fun onPageDataUpdate(isOk: Boolean, resultData: Any?) {}
    override fun onParsePageIntent(intent: Intent) {
        super.onParsePageIntent(intent)
        // If the page model holds no ThingtracePageDataHolder, or the holder has no detail item,
        // the page type stays as it was.
        getPageDataHolder()?.let {
            val rootItem = it.getDetailItem()
            if (rootItem != null) {
                rootItem.getContextInfo().changePageType("second_timeline")
            }
        }
    }

    fun getPageDataHolder(): ThingtracePageDataHolder? {
        return ChannelPageHelper.getPageModel(getPageModel(), ThingtracePageDataHolder::class.java)
    }
}
