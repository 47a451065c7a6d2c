/*
 * Declares checks of a column article's state: VIP, trial, locked, free preview or expired. Lock
 * and expiry can be tested on either the item or its detail, and every input may be null.
 */
package com.tencent.news.vip.api.interfaces

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Api

/**
 * 专栏状态检测（付费/VIP/锁定/试读）
 */
@Api
interface ColumnStateApi {

    fun isVipItem(item: Item?): Boolean

    fun isTrialItem(item: Item?): Boolean

    fun isLockedItem(item: Item?): Boolean

    fun isLockedDetail(detail: SimpleNewsDetail?): Boolean

    fun isFreePreview(item: Item?): Boolean

    fun isExpiredItem(item: Item?): Boolean

    fun isExpiredDetail(detail: SimpleNewsDetail?): Boolean
}
