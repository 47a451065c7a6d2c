/*
 * Creates the view holders for the home-team list, which HomeTeamListController hands to
 * NewsListView. createViewHolder inflates a row from the parent group using the given view type
 * and wraps it in a HomeTeamCellHolder, unless a registered redirector supplies the holder
 * instead.
 */
package com.tencent.news.tag.biz.hometeam.controller

import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter
import com.tencent.news.tag.biz.hometeam.cell.HomeTeamCellHolder

class HomeTeamViewHolderFactory : ListFrameworkAdapter() {
    init {
        // A registered hotfix patch takes over the method body when present.
        val redirector = PatchRedirectCenter.getRedirector(1622, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createViewHolder(baseRecyclerAdapter: BaseRecyclerAdapter<*, *>?, viewGroup: ViewGroup, i: Int): BaseViewHolder<*> {
        val redirector = PatchRedirectCenter.getRedirector(1622, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, baseRecyclerAdapter, viewGroup, i) as BaseViewHolder<*>
        }
        // Every view type gets the same holder class. Only the view passed to it depends on i,
        // through inflateFromGroup.
        return HomeTeamCellHolder(BaseListAdapter.inflateFromGroup(viewGroup, i))
    }
}
