package com.tencent.qqlive.tvkplayer.ad.logic

import android.os.Looper

import androidx.annotation.Keep

import com.tencent.qqlive.tvkplayer.ad.api.AttachmentMatch
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase
import com.tencent.qqlive.tvkplayer.context.TVKContext

/**
 * AD管理器类
 */
@Keep
class TVKAdManager(tvkContext: TVKContext, view: ITVKVideoViewBase, listener: AttachmentMatch, looper: Looper) : com.tencent.ads.tvkbridge.logic.TVKAdManager(tvkContext, view, listener, looper) {

}
