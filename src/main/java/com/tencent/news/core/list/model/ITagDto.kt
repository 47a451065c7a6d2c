package com.tencent.news.core.list.model

/**
 * The tag of a feed entry.
 */
interface ITagDto {
    var tagInfo: TagInfo2?
}
