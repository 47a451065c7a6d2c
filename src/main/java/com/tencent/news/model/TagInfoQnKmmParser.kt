/*
 * Handles TagInfo2 through GsonQnKmmModelParser, with TagInfoItem as the concrete class.
 */
package com.tencent.news.model

import com.tencent.news.core.list.model.TagInfo2
import com.tencent.news.model.pojo.tag.TagInfoItem

class TagInfoQnKmmParser : GsonQnKmmModelParser<TagInfo2>(TagInfoItem::class.java)
