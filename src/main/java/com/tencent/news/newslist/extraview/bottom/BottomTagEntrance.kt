/*
 * Holds a static tag-binding entry point, reached through the companion object, that takes an
 * entrance, a news item and a tag item.
 */
package com.tencent.news.newslist.extraview.bottom

import com.tencent.news.model.pojo.Item

class BottomTagEntrance {

    companion object {

        /**
         * 绑定item tag area
         */
        @JvmStatic
        fun bindTagItem(temp: BottomTagEntrance, item: Item, tag: Item) {
        }
    }

}
