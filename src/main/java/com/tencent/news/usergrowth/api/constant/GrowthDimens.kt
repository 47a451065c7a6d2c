package com.tencent.news.usergrowth.api.constant

import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/*
 * 尺寸常量
 */
object GrowthDimens {
private val PRIMARY_SIZE = DimenUtils.getDimensionPixelSize(ResourceIds.sizeDimen)
/**
 * All sizes are resolved to pixels once, when this file is first loaded.
 */
private val OFFSET = DimenUtils.getDimensionPixelSize(ResourceIds.offsetDimen)
/**
 * Reads the same dimen as PRIMARY_SIZE, so the two values are equal.
 */
private val SECONDARY_SIZE = DimenUtils.getDimensionPixelSize(ResourceIds.sizeDimen)
/**
 * For example, an offset of 4px and a size of 20px give a total of 24px.
 */
private val TOTAL_SIZE = OFFSET + SECONDARY_SIZE

/**
 * The bottom margin while the h5 bottom dialog shows: the usual offset plus the dialog's height.
 */
private val H5_BOTTOM_OFFSET = OFFSET + DimenUtils.getDimensionPixelSize(ResourceIds.h5BottomDialogHeight)

fun getPrimarySize() = PRIMARY_SIZE
fun getOffset() = OFFSET
fun getTotalSize() = TOTAL_SIZE
fun getH5BottomOffset() = H5_BOTTOM_OFFSET
}
