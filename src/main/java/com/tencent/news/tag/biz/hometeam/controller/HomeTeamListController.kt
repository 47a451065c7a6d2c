/*
 * Turns each article of a home-team list into a HomeTeamCellModel and builds the row views through
 * HomeTeamViewHolderFactory. createDisplayItem casts the incoming articles to Item and delegates
 * to createItemFromCache, so both entry points produce the same cell model. Each method first
 * checks for a registered redirector.
 */
package com.tencent.news.tag.biz.hometeam.controller

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.biz.hometeam.cell.HomeTeamCellModel

class HomeTeamListController(str: String?) : NewsListView(str, HomeTeamViewHolderFactory()) {
    init {
        // A registered hotfix patch takes over the method body when present.
        val redirector = PatchRedirectCenter.getRedirector(1621, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, str)
        }
    }

    override fun createDisplayItem(i: Int, articles: IModuleArticles?): ListItemHolder? {
        val redirector = PatchRedirectCenter.getRedirector(1621, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, i, articles) as ListItemHolder?
        }
        // Callers must pass an Item or null here, because any other IModuleArticles type makes
        // this cast throw.
        return createItemFromCache(i, articles as Item?)
    }

    override fun createItemFromCache(i: Int, item: Item?): ListItemHolder {
        val redirector = PatchRedirectCenter.getRedirector(1621, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, i, item) as ListItemHolder
        }
        // A null item is handed to HomeTeamCellModel unchanged.
        return HomeTeamCellModel(item)
    }
}
