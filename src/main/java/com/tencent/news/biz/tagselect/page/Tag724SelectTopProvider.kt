/*
 * Contract for the top-tag strip: listing the top tags, setting the selected top item and handling
 * a change in a top item's index.
 */
package com.tencent.news.biz.tagselect.page

import com.tencent.news.biz.tagselect.top.Tag724SelectTopView
import com.tencent.news.model.pojo.Item

interface Tag724SelectTopProvider {
    fun getTopTags(): List<Tag724SelectTopView.TopItemData>

    fun setSelectedTop(topItem: Tag724SelectTopView.TopItemData?)

    fun onTopItemChanged(oldIndex:Int, newIndex:Int, item:Item?)

}
