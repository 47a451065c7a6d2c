/*
 * Estimates how long an article takes to listen to and builds the matching texts. The estimate
 * splits the full text with TtsTextSplitter, adds the title length to the pieces' lengths and
 * reads 0.2 seconds per character. fillTtsTitle stores the title plus the listen text in the
 * item's extra data. getTtsTitle reads that value back, or the plain title when it is empty.
 */
package com.tencent.news.utils

import com.tencent.news.audio.player.nativeplayer.proxy.utils.TtsTextSplitter
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.config.SsmlInfo
import com.tencent.news.utils.text.StringUtil

object TtsTextBuilder {

    // 读速0.2 秒/字
    private const val READ_SPEED = 0.2f

    private const val EXTRA_TTS_TITLE = "item_extra_tts_title"

    /**
     * 给出听全文约xx分钟的文案
     */
    fun buildListenText(item: Item, fullText: String?, ssmlInfos: List<SsmlInfo>?): String? {
        return if (item.getTitle().isNullOrEmpty()) null else
            "听全文约${
                StringUtil.formatLongCount(getEstimatedListenMinutes(item, fullText, ssmlInfos))
            }分钟"
    }

    /**
     * 预估听全文时长
     */
    fun getEstimatedListenMinutes(item: Item, fullText: String?, ssmlInfos: List<SsmlInfo>?): Long {
        // With no full text the estimate is 0 even when a title exists, so buildListenText then
        // gives a zero-minute text.
        if (fullText.isNullOrEmpty()) {
            return 0L
        }
        val ttsTextList = TtsTextSplitter.splitWithCache(item.title, fullText, ssmlInfos)
        var textLength = 0
        ttsTextList.forEach { ttsTextItem ->
            textLength += ttsTextItem.length
        }
        // 标题与正文总字数按读速估算秒数
        val seconds: Long = (READ_SPEED * (item.title.length + textLength + 0.5)).toLong()

        // 除以60，向上取整
        return (seconds + 59) / 60
    }

    /**
     * 给出"听全文约X分钟·X人听过"的文案
     */
    fun buildListenDescription(item: Item, fullText: String, ssmlInfos: List<SsmlInfo>?): String {
        var content = buildListenText(item, fullText, ssmlInfos) ?: return ""
        val listenCount = item.getListenCount().toLongOrZero()
        if (listenCount != 0L) {
            content += "·${StringUtil.formatLongCount(listenCount)}人听过"
        }
        return content
    }

    fun getTtsTitle(item: Item): String {
        val ttsTitle = item.getExtraDataParcel(EXTRA_TTS_TITLE) as? String
        return if (ttsTitle.isNullOrEmpty()) item.title else ttsTitle
    }

    /**
     * 将 TTS title + "听全文约5分钟" 填入该 item.
     */
    fun fillTtsTitle(item: Item, fullText: String, ssmlInfos: List<SsmlInfo>?) {
        // A non-empty stored value is kept, so the first fill wins; an empty string stored for a
        // titleless item does not block a later fill.
        if (!((item.getExtraDataParcel(EXTRA_TTS_TITLE) as? String).isNullOrEmpty())) {
            return
        }
        val text = if (item.title.isNullOrEmpty()) "" else {
            // "标题。听全文约5分钟"
            "${item.title}。${buildListenText(item, fullText, ssmlInfos)}"
        }
        item.putExtraDataParcel(EXTRA_TTS_TITLE, text)
    }
}
