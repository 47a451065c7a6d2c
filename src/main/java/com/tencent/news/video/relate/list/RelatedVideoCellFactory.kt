/*
 * Declares the factory contract that turns a list entry into a related-video list cell, returning
 * null when the entry is not handled.
 */
package com.tencent.news.video.relate.list

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.qnrouter.annotation.Api

/**
 * 定义工厂接口， 可以被外部实现
 */
@Api
interface RelatedVideoCellFactory {
    fun createCell(item: Any?): ListItemHolder?
}
