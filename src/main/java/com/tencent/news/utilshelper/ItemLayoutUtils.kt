/*
 * Chooses an item's layout resource by whether it is a detail-stream item with the remote switch
 * on, and sorts checked guest users ahead of others.
 */
@file:JvmName("ItemLayoutUtils")

package com.tencent.news.utilshelper

import com.tencent.news.GuestChecker
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.remotevalue.RemoteValues

/**
 * 是详情流数据且开关开启
 */
fun Item?.isDetailItem(): Boolean = this?.contextInfo?.isDetail.isTrue() && RemoteValues.isNewDetailSwitch()

/**
 * 根据数据选取相对应的业务资源id
 *
 * 1 ，如果是详情流，则使用新的一些样式
 * 2，其它就使用以前的
 */
fun Item?.getItemLayoutRes() = when (this.isDetailItem()) {
    // A null item or missing context info counts as false here.
    true -> ResourceIds.item_content_article
    false -> ResourceIds.item_content
}

/**
 * 满足判断条件的嘉宾排序值置为最小值
 */
fun GuestInfo?.resolveGuestOrder(order: Int) = when (Services.get(GuestChecker::class.java)?.isGuestUser(this)) {
    // Int.MIN_VALUE, so the guest sorts first in ascending order; when the checker service is
    // absent, the order is kept.
    true -> -2147483648
    else -> order
}
