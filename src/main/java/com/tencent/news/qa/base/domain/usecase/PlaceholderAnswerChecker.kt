/*
 * Flags items carrying the default id that PlaceholderAnswerFactory assigns when no cacheKey is
 * passed.
 */
package com.tencent.news.qa.base.domain.usecase

import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil

fun isPlaceholderAnswer(item: Item?): Boolean {
    return StringUtil.isSameOrBothEmpty("place_holder_answer", item?.id)
}
