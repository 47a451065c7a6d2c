/*
 * Holds the parsed category response and reports that no further page ever exists.
 */
package com.tencent.news.biz.tagselect.controller

import com.tencent.news.model.pojo.BaseListRefreshData

class Tag724SelectModel : BaseListRefreshData() {
    override fun hasMore(): Boolean {
        return false
    }
}
