package com.tencent.news.biz.morningpost.utils

import com.tencent.news.model.pojo.tag.TagInfoItem

/**
 * 是否为复合早报tag（按标签实体判断，空实体不是）
 */
fun isComplexMorningPost(tagInfoItem: TagInfoItem?): Boolean {
    return com.tencent.news.model.pojo.tag.isComplexMorningPost(tagInfoItem?.tagId)
}
