/*
 * Supplies the full list of session infos used as a cast playlist.
 */
package com.tencent.news.video.cast.business

import com.tencent.news.video.cast.model.CastSessionInfo

/** 投屏播放列表的数据来源 */
fun interface CastDataProvider {

    fun getDataList(): List<CastSessionInfo>
}
