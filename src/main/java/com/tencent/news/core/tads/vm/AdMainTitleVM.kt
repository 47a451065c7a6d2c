/*
 * Holds an ad title, which create fills from the order.
 */
package com.tencent.news.core.tads.vm

import com.tencent.news.core.tads.model.IKmmAdOrder

class AdMainTitleVM : IAdVM {

    var title: String = ""

    fun buildData(order: IKmmAdOrder) {
        // A null or blank long title, such as "  ", falls back to title.
        title = order.info.longTitle.takeIf { !it.isNullOrBlank() } ?: order.info.title
    }

    companion object {
        fun create(order: IKmmAdOrder) = AdMainTitleVM().also {
            it.buildData(order)
        }
    }
}
