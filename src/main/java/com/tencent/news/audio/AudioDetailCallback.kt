/*
 * Lets a detail page receive its news item and report a height.
 */
package com.tencent.news.audio

import com.tencent.news.model.pojo.Item

interface AudioDetailCallback {
    fun onDetailNewsItemReceived(item: Item)
    fun getHeight(): Int
}
