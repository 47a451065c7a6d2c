/*
 * Reports exposure of a big card's scheme button, using the given id as the unique id. It attaches
 * the item's bigevent_type extra and the scheme url, each empty when missing.
 */
@file:JvmName("SkinBigCardAutoExposureBehaviorKt")

package com.tencent.news.ui.listitem.report

import android.view.View
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.data.getExtraDataJsonValue
import com.tencent.news.model.pojo.Item

fun autoReportBigCardBtn(view: View, item: Item, url: String?, id: String) {

    val extraData = item.getExtraDataJsonValue("bigevent_type") as? String ?: ""
    view.reportExposure("em_relate_scheme") { builder ->
        builder.setEnableExposure(true)
        builder.setUniqueId(id)
        builder.setClickReportAll(true)
        // 大卡的业务参数
        builder.putParam("bigevent_type", extraData)
        builder.putParam("scheme_url", url ?: "")
    }
}
