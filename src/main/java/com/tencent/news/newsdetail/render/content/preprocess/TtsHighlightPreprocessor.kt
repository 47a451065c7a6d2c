/*
 * Rewrites the article html so TTS playback can highlight it, unless configuration turns this off.
 * The TTS title is built from the item, the detail text and its SSML info. That title and the html
 * go to the render service, whose output replaces the text, and the time taken is then reported
 * with the input length. No data map is produced.
 */
package com.tencent.news.newsdetail.render.content.preprocess

import android.os.SystemClock
import com.tencent.news.audio.report.AudioReportHelper
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.services.NewsDetailRenderApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.TtsTextBuilder
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil

class TtsHighlightPreprocessor(var item: Item, var detail: SimpleNewsDetail) : TextPreprocessor {

    override fun process(text: String): TextPreprocessor.Result {
        if (isTtsHighlightDisabled()) return TextPreprocessor.Result(text, null)
        // The measured time covers both title building and the render call.
        val startTime = SystemClock.elapsedRealtime()
        // The reported length is that of the html before rewriting.
        val htmlLength = StringUtil.safeLength(text)
        // 将item的tts信息传给渲染服务，对text处理后返回新的html
        val newText = Services.call(NewsDetailRenderApi::class.java)!!.renderTemplate(
            TtsTextBuilder.apply {
                fillTtsTitle(item, detail.text ?: "", detail.ssml_info)
                // Copies the detail's listen count onto the item only when the item has none, so
                // an existing count is kept.
                if (item.listenCount == 0L) item.listenCount = detail.listenCount
            }.getTtsTitle(item), text
        )
        // 统计切句耗时信息
        reportSplitTime(SystemClock.elapsedRealtime() - startTime, htmlLength.toLong())

        return TextPreprocessor.Result(newText, null)
    }

    fun isTtsHighlightDisabled(): Boolean {
        // 远程下发关闭
        return "1" == RemoteValueConfig.getRemoteString("disable_tts_highlight_v2", "0") ||
                // 新模式下，rd平台关闭
                (detail.isNewRenderMode() && RDConfig.getSwitch("disable_tts_highlight_v2", false))
    }

    fun reportSplitTime(elapseTime: Long, htmlLength: Long) {
        AudioReportHelper.createEvent("tts_highlight_split_time")
            .put2("elapse_time", elapseTime)
            .put2("html_length", htmlLength)
            .put2("article_id", item.id)
            .report()
    }

}
