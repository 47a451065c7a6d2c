@file:JvmName("CommentGifUtil")

package com.tencent.news.module.comment.utils

import com.tencent.news.extension.isNotFalse
import com.tencent.news.module.comment.commentgif.model.CommentGifGroup
import com.tencent.news.module.comment.commentgif.model.CommentGifItem

/**
 * 将 GIF 分组数据转换为扁平化列表
 *
 * @param gifList 原始 GIF 分组列表
 * @return 扁平化的 GIF 数据项列表,如果输入为空则返回 null
 */
fun flattenGifItems(gifList: List<CommentGifGroup?>?): List<CommentGifItem>? {
    // 输入不为 null 且非空时才处理
    if (!gifList?.isEmpty().isNotFalse) {
        // 收集所有 GIF 项到统一列表
        val completeGifList = mutableListOf<CommentGifItem>()
        // Null groups and groups with null data are skipped. If every group is empty, an empty
        // list is returned rather than null.
        if (gifList != null) {
            for (group in gifList) {
                group?.data?.let { items ->
                    completeGifList.addAll(items)
                }
            }
        }

        return completeGifList
    }
    return null
}
