/*
 * Plays or stops voice clips for a detail web page. playVoice switches to the main thread and
 * toggles the given id. The Voice is looked up among the page's attr entries whose keys contain
 * "VOICE". One lazily built NewsAudioPlayController is shared by all calls, and release stops and
 * frees it.
 */
package com.tencent.news.newsdetail.jsapi

import com.tencent.news.managers.audio.NewsAudioPlayController
import com.tencent.news.model.pojo.Voice
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData
import com.tencent.news.utils.AppUtil
import com.tencent.news.webview.BaseWebView

/**
 * 详情页audio处理
 */
class NewsDetailAudioJsApiHandler(private val webView: BaseWebView, private val pageDataProvider: WebDetailData) {

    /**
     * Built on first use, so calling release() before any playback creates a controller only to
     * stop it.
     */
    private val audioController: NewsAudioPlayController by lazy {
        NewsAudioPlayController(webView)
    }

    /**
     * 查找Voice
     */
    private fun findVoice(voiceId: String): Voice? {
        pageDataProvider.attr?.forEach { entry ->
            if (entry.key.indexOf("VOICE") > -1) {
                // Any entry whose key contains VOICE must hold a Voice, or this cast throws.
                val voice = entry.value as Voice
                if (voice.id == voiceId) {
                    return voice
                }
            }
        }
        return null
    }

    fun release() {
        audioController.stop()
        audioController.release()
    }


    /**
     * 播放audio
     */
    fun playVoice(id: String) {
        AppUtil.runOnMainThread {
            toggleVoice(id)
        }
    }

    private fun toggleVoice(id: String) {
        // Calling with the id that is already playing stops it; any other id starts that voice,
        // and unknown ids do nothing.
        if (!audioController.isVoicePlaying(id)) {
            playVoiceById(id)
        } else {
            audioController.stop()
        }
    }

    private fun playVoiceById(id: String?) {
        id ?: return
        val voice = findVoice(id) ?: return
        audioController.play(voice)
    }
}
