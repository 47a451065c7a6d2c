/*
 * Callback that receives the selected item, which may be null.
 */
package com.tencent.news.video.logic

import com.tencent.news.model.pojo.Item

interface ItemHandler {
    fun onItemSelected(item: Item?)
}
