/*
 * Marks whether an implementing object's line count has already been computed.
 */
package com.tencent.news.model.pojo

/**
 * 标记行数是否已经计算过
 */
interface ICalLineMarker {
    var hasCalculated: Boolean
}
