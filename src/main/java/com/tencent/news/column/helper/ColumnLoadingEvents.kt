/*
 * Publishes the column loading flag as a ColumnEventFlag on the shared RxBus, so listeners can
 * react without holding a reference to the sender.
 */
package com.tencent.news.column.helper

import com.tencent.news.column.event.ColumnEventFlag
import com.tencent.news.rx.RxBus

object ColumnLoadingEvents {

    /**
     * 设置 loading 状态
     *
     * @param loadingStatus :Boolean
     */
    @JvmStatic
    fun postLoading(loadingStatus: Boolean) {
        RxBus.getInstance().post(ColumnEventFlag(loadingStatus))
    }
}
