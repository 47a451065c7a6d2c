package com.tencent.news.service

import com.tencent.news.qnrouter.annotation.Api

/**
 * 尺寸转换服务
 */
@Api
interface MeasureService {

    /**
     * 将数值转换为像素值
     *
     * @param value 数值
     * @return 转换后的像素值
     */
    fun toPixelSize(value: Float): Int

    /**
     * 根据两个数值计算像素值
     *
     * @return 转换后的像素值
     */
    fun toPixelSizePair(first: Float, second: Float): Int
}
