/*
 * Lets the host react when the publish entrance's visibility changes.
 */
package com.tencent.news.tag.biz.taghelper.view

interface PubEntranceCallBack {
    /**
     * 添加标签按钮可见性变化回调
     */
    fun onPubVisibilityChanged()
}
