/*
 * Decides whether a detail page shows its directory, using remote switches and the article's own
 * data.
 */
@file:JvmName("ContentTabDirectoryHelper")

package com.tencent.news.module.webdetails.contenttab

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.contenttab.isEnable
import com.tencent.news.utils.remotevalue.ClientExpHelper

fun shouldShowDirectory(detail: SimpleNewsDetail?, item: Item?): Boolean {
    // Either the client experiment or the remote config switch is enough to go on.
    if (!ClientExpHelper.isDetailDirectoryEnabled() && !ContentTabConfigHelper.enableDetailDirectory) return false
    // Audio articles never show the directory, even when enabled.
    if (detail?.content?.directory.isEnable() && !ItemStaticMethod.isAudioArticle(item)) return true
    return false
}
