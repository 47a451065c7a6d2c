/*
 * Copies the page article id and type from an item into a destination's context info, filling only
 * fields that are still blank; a null source or destination does nothing.
 */
@file:JvmName("ContextInfoCopier")

package com.tencent.news.utilshelper

import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.Item

fun copyContextInfo(src: Item?, dest: IContextInfoProvider?) {
    if (src == null) {
        return
    }
    if (dest == null) {
        return
    }
    if (dest.getContextInfo().pageArticleId.isNullOrBlank()) {
        // A null source value is stored as an empty string, so the field stays blank and a later
        // copy can still fill it.
        dest.getContextInfo().pageArticleId = src.contextInfo.pageArticleId ?: ""
    }

    if (dest.getContextInfo().pageArticleType.isNullOrBlank()) {
        dest.getContextInfo().pageArticleType = src.contextInfo.pageArticleType ?: ""
    }
}
