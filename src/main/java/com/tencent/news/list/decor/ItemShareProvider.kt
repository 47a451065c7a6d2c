/*
 * Registered service that, once a share item is ready, hands it, possibly null, to
 * ItemHotScoreUtil.applyDefaultDown.
 */
package com.tencent.news.list.decor

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.share.ShareItemCallback
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil

@Service
class ItemShareProvider : ShareItemCallback {
    override fun onItemReady(item: Item?) {
        ItemHotScoreUtil.applyDefaultDown(item)
    }
}
