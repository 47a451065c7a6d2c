/*
 * Copies a cell's corner settings onto a rounded image view. applyCorner only forwards to
 * applyCornerRadius, and cornerRadius is read once from a dimension resource.
 */
@file:JvmName("CellCornerHelper")

package com.tencent.news.framework.list.cell.view

import com.tencent.news.framework.list.cell.CellConfig
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil

// Cell 圆角相关工具

/**
 * 默认圆角半径
 */
val cornerRadius = AppUtil.getDimension(ResourceIds.cellCornerRadius)

fun applyCorner(config: CellConfig?, targetImageView: RoundedAsyncImageView?) {
    applyCornerRadius(config, targetImageView)
}

fun applyCornerRadius(config: CellConfig?, targetImageView: RoundedAsyncImageView?) {
    // With no config or no view it returns early, so the view keeps whatever corners it already
    // had.
    if (config == null || targetImageView == null) {
        return
    }
    val radiusCornerWhich = config.cornerConfig.corners
    val radiusRes = config.cornerConfig.cornerRadiusRes
    targetImageView.setRadiusCornerWhich(radiusCornerWhich)
    targetImageView.setCornerRadius(radiusRes)
}
