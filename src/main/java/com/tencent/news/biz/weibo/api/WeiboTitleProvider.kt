/*
 * Builds a nullable CharSequence title from a nullable string and a nullable Item.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.model.pojo.Item

interface WeiboTitleProvider {
    fun buildTitle(paramStr: String?, item: Item?): CharSequence?
}
