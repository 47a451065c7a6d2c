package com.tencent.news.core.list.model

/**
 * The basic fields of a feed entry.
 */
interface IBaseDto {
    var articleType: String
    var idStr: String
    var picShowType: Int
    val singleImageUrl: String
    var thumbnails: List<String>
}
