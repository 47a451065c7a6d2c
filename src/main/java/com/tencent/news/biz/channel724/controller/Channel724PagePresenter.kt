/*
 * Steers the page's main list through the Channel724PageDataHolder cache type. It sets type 7
 * before the view is built. On show it switches to type 9, clears the refresh flag and re-fetches
 * the main list, but only when a cached item exists under key 53. When the flag on a main-list
 * update is true, it stores the data's tag_list in the page model's extra data.
 */
package com.tencent.news.biz.channel724.controller

import com.tencent.news.arch.hasCacheItem
import com.tencent.news.biz.channel724.loader.Channel724PageDataHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.page.framework.GlobalPagePresenter
import com.tencent.news.page.framework.PageContext2
import com.tencent.news.qnchannel.api.setRefreshFlag
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.ChannelPageHelper

class Channel724PagePresenter(
    model: IPageModel,
    pageContext: PageContext2,
) : GlobalPagePresenter(model, pageContext) {

    override fun onMainListDataUpdate(flag: Boolean, data: Any?) {
        super.onMainListDataUpdate(flag, data)

        // Data is stored under extra-data key 144 only when flag is true, the data is an
        // ItemsByLoadMore and its tag_list is non-null; otherwise nothing is written.
        if (flag) {
            (data as? ItemsByLoadMore)?.tag_list?.also {
                pageModel.setExtraData(144, it)
            }
        }
    }

    override fun onPageCreateView() {
        // The cache type is set before super.onPageCreateView(), so whatever the superclass starts
        // already sees type 7.
        setCacheType(pageModel, 7)
        super.onPageCreateView()
    }

    override fun onShow() {
        // With no cached item, onShow does nothing at all and does not call super.onShow().
        if (hasCacheItem(pageModel, 53)) {
            setCacheType(pageModel, 9)
            pageModel.setRefreshFlag(false)
            fetchMainListData()
        }
    }

    /**
     * Nothing happens if the page model yields no Channel724PageDataHolder.
     */
    private fun setCacheType(pageModel: IChannelModel, cacheType: Int) {
        ChannelPageHelper.getPageModel(pageModel, Channel724PageDataHolder::class.java)
            ?.let { it.setInt30(cacheType) }
    }
}
