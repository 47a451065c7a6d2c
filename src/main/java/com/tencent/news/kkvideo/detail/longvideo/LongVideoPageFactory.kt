/*
 * Chooses the page class by article type: types 227, 228 and 229 open TvLongVideoDetailPage, and
 * anything else, including a null item, opens IpLongVideoDetailPage.
 */
package com.tencent.news.kkvideo.detail.longvideo

import android.content.Context

import com.tencent.news.kkvideo.detail.longvideo.ip.IpLongVideoDetailPage
import com.tencent.news.kkvideo.detail.longvideo.tv.TvLongVideoDetailPage
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.detail.longvideo.DetailPage

fun createLongVideoPage(context: Context, main: Item?): DetailPage {
    when (main?.getArticleType()) {
        "227", "228", "229" -> return TvLongVideoDetailPage(context)
    }
    return IpLongVideoDetailPage(context)
}
