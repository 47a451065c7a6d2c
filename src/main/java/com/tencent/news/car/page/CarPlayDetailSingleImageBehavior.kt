/*
 * Acts as a no-argument function whose every call builds a new DefaultCoverItemBehavior with one
 * fixed resource id.
 */
package com.tencent.news.car.page

import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.ui.listitem.behavior.DefaultCoverItemBehavior

/**
 * 车播详情页单图
 */
internal object CarPlayDetailSingleImageBehavior : () -> DefaultCoverItemBehavior by {
    DefaultCoverItemBehavior(ResIdsPrimary.resId2130905910)
}
