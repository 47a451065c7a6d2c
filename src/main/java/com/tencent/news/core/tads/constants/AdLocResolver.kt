package com.tencent.news.core.tads.constants

import com.tencent.news.core.tads.model.AdIndex
import com.tencent.news.core.tads.model.AdLoc

/**
 * 按 loid 从 [AdLoid] 的注册表中取出构造函数并创建 AdLoc。
 *
 * @param switchIndex 用于创建 AdLoc 的广告索引
 * @param loid 注册表中的 loid
 * @return AdLoc 实例，loid 未注册时返回 null
 */
fun createAdLoc(switchIndex: AdIndex, loid: Int): AdLoc? {
    // An unregistered loid returns null instead of throwing.
    return AdLoid.adLocRegistry[loid]?.invoke(switchIndex)
}
