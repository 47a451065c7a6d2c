package com.tencent.news.data

import com.tencent.news.config.ArticleType
import com.tencent.news.model.pojo.Item

/**
 * Whether the item is the "previous seasons" header of a long-video IP list (the item that
 * LongVideoIpModel builds with this article type).
 */
fun Item?.isLongVideoSeasons(): Boolean = ArticleType.ARTICLETYPE_LONG_VIDEO_SEASONS == this?.articletype

/** Whether the item is the copyright / remark line of a long-video detail list. */
fun Item?.isLongVideoCopyright(): Boolean = ArticleType.ARTICLETYPE_LONG_VIDEO_COPYRIGHT == this?.articletype
