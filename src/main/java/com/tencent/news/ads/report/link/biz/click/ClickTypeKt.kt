/*
 * Resolves an advert's click type from an explicit value, then the advert's own type, then 1.
 */
package com.tencent.news.ads.report.link.biz.click

import com.tencent.news.tad.common.data.IAdvert

fun IAdvert.resolveClickType(defaultValue: Int?): Int {
    return computeClickType(this, defaultValue)
}

// 优先使用传入值, 否则取广告的点击类型 (需大于0), 都没有时为1
fun computeClickType(advert: IAdvert, defaultValue: Int?): Int {
    // For example, null with clickActionType 0 gives 1.
    return defaultValue ?: advert.clickActionType.takeIf { it > 0 } ?: 1
}
