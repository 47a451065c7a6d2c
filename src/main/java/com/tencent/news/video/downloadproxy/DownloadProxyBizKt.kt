/*
 * Stores a business id on a player video info object as the string value of its config key
 * "download_proxy_biz_id".
 */
package com.tencent.news.video.downloadproxy

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo

object DownloadProxyBiz {

  @JvmStatic
  fun attachBizId(info: TVKPlayerVideoInfo, bizId: Int) {
    info.addConfigMap("download_proxy_biz_id", bizId.toString())
  }
}
