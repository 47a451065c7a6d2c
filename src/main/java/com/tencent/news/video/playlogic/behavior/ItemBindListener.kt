/*
 * Contract for attaching a nullable Item and later detaching it.
 */
package com.tencent.news.video.playlogic.behavior

import com.tencent.news.model.pojo.Item

interface ItemBindListener {
    fun bindItem(item: Item?)
    fun unbindItem()
}
