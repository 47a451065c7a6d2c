/*
 * Audio detail callback that can also be handed an ad view callback for ad handling.
 */
package com.tencent.news.module.audio

import com.tencent.news.audio.AudioDetailCallback
import com.tencent.news.tad.business.ui.view.AdViewProvider

/**
 * 可设置广告详情管理器的[AudioDetailCallback]
 */
interface AudioAdDetailSetter : AudioDetailCallback {
    fun setAdDetailMgr(adDetailMgr: AdViewProvider.AdViewCallback)
}
