/*
 * Reports whether an item may be shared.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.wxapi.WxApiHolder

fun isShareEnabled(item: Item?): Boolean {
    if (!WxApiHolder.isWxInstalled()) return false
    // A null item counts as share-disabled, so it yields false.
    return !(item?.isDisableShare ?: true)
}
