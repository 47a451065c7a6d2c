/*
 * Builder-style interface that sets a label's text, size, boldness and hint; every method returns
 * Unit, so calls cannot be chained.
 */
package com.tencent.news.topic.api

import com.tencent.news.model.pojo.ListItemLeftBottomLabel

interface TopicLabelBuilder {
    fun builder()
    fun setLabel(label: ListItemLeftBottomLabel?)
    fun setText(text: CharSequence?)
    fun setTextSize(textSize: Int)
    fun setBold(isBold: Boolean)
    fun setHint(hint: CharSequence?)
}
