/*
 * Exposes items and their count; hosts serve it as a behavior.
 */
package com.tencent.news.kkvideo.shortvideo.contract

import com.tencent.news.model.pojo.Item

interface ItemList {
    fun getItems(): List<Item>

    fun getListCount(): Int
}
