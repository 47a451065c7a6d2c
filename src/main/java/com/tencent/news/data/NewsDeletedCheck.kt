/*
 * Top-level deletion check, called from Java as NewsDeletedCheck.isDeleted; a null detail returns
 * false.
 */
@file:JvmName("NewsDeletedCheck")

package com.tencent.news.data

import com.tencent.news.model.pojo.SimpleNewsDetail

/**
 * 判断文章是否已删除
 */
fun isDeleted(detail: SimpleNewsDetail?): Boolean {
    return "1" == detail?.`is_deleted`
}
