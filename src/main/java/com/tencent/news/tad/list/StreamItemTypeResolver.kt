/*
 * Declares a contract that maps a possibly null IStreamItem to four integers (type, style,
 * position and weight), each looked up by its own call.
 */
package com.tencent.news.tad.list

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.business.data.IStreamItem

/**
 * 提供Item类型解析的能力
 */
@Api
interface StreamItemTypeResolver {
    fun getStreamItemType(item: IStreamItem?): Int
    fun getStreamItemStyle(item: IStreamItem?): Int
    fun getStreamItemPosition(item: IStreamItem?): Int
    fun getStreamItemWeight(item: IStreamItem?): Int
}
