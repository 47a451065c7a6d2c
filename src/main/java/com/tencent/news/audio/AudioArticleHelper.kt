/*
 * Decides whether a news item may be offered in the audio player. The item qualifies when its
 * detail carries a valid ready-made voice, or when TTS is enabled and the detail text qualifies
 * for splitting. Null items, WeChat type-one items and items already classed as audio articles are
 * always rejected.
 */
package com.tencent.news.audio

import com.tencent.news.audio.list.AudioListController
import com.tencent.news.audio.player.nativeplayer.proxy.utils.TtsTextSplitter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.TingTingVoice
import com.tencent.news.utils.TtsTextBuilder
import com.tencent.news.utils.remotevalue.RemoteValueConfig

import kotlin.jvm.JvmStatic

object AudioArticleHelper {
    /**
     * 判断新闻是否可以在声音播放器中播放
     *
     * @param simpleNews 基础新闻类
     * @param detail 新闻详情
     */
    @JvmStatic
    fun canPlayAsAudio(simpleNews: Item?, detail: SimpleNewsDetail?): Boolean {
        // 没有开启听单功能时直接不展示音频入口
        if (!AudioListController.getInstance().isAudioEnabled) {
            return false
        }
        if (simpleNews == null) {
            return false
        }
        if (ItemClassifier.isWechatAtypeOne(simpleNews)) {
            return false
        }
        // A valid full-text or summary voice is enough; otherwise TTS needs the remote switch on,
        // a non-null detail, and needsSplit to accept the item's TTS title with the detail text
        // and SSML.
        val hasRadioData = hasRadioInfo(detail) || (RemoteValueConfig.isTtsPlayerEnabled() &&
                detail != null && TtsTextSplitter.needsSplit(
            TtsTextBuilder.getTtsTitle(
                simpleNews
            ),
            detail.text,
            detail.ssml_info
        ))

        return hasRadioData && !ItemStaticMethod.isAudioArticle(simpleNews)
    }

    /**
     * 判断详情接口返回的数据中有没有播报相关信息
     */
    @JvmStatic
    fun hasRadioInfo(detail: SimpleNewsDetail?): Boolean {
        return detail != null &&
                (TingTingVoice.isValid(detail.fulltextRadioInfo) ||
                        TingTingVoice.isValid(detail.summaryRadioInfo))
    }
}
