/*
 * Presenter for the inner team page. While it parses the launch intent, it gets the page's
 * InnerTeamPageDataHolder from the page model and changes the page type on the detail item's
 * context info.
 */
package com.tencent.news.tag.biz.innerteam.controller

import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.ChannelPageHelper
import android.content.Intent
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.tag.biz.innerteam.loader.InnerTeamPageDataHolder

class InnerTeamPagePresenter(
    pageModel: IPageModel,
    pageContext: PageContext2
) : GlobalPagePresenter(pageModel, pageContext) {
    
    override fun onParsePageIntent(intent: Intent) {
        super.onParsePageIntent(intent)
        // Any null link in this chain (holder, detail item, context info) skips the change.
        getPageDataHolder()?.getDetailItem()?.contextInfo?.changePageType("second_timeline")
    }
    
    fun getPageDataHolder(): InnerTeamPageDataHolder? {
        return ChannelPageHelper.getPageModel(pageModel, InnerTeamPageDataHolder::class.java)
    }
}
