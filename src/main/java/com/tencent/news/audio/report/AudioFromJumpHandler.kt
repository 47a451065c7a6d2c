/*
 * Records where an audio-related app start came from, taking the first non-empty source from two
 * intent extras. Only when neither extra is set and no start source is stored yet does it record
 * "others". The extra-based cases take article id and extras from StartFromManager, and any
 * exception while reading the intent is logged as a warning, not rethrown.
 */
package com.tencent.news.audio.report

import android.content.Intent
import com.tencent.news.audio.api.AudioIntentHandler
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.text.StringUtil

@Service
class AudioFromJumpHandler : AudioIntentHandler {
    override fun handleIntent(intent: Intent) {
        try {
            var audioFrom = intent.getStringExtra("news_jump_audiofrom")
            // news_jump_audiofrom wins: when it is non-empty the early return skips scheme_from
            // even if both extras are present.
            if (!StringUtil.isEmpty(audioFrom)) {
                AudioReportHelper.recordAppStart(audioFrom!!, StartFromManager.getArticleId(), "", StartFromManager.getExtras())
                return
            }
            audioFrom = intent.getStringExtra("scheme_from")
            if (!StringUtil.isEmpty(audioFrom)) {
                AudioReportHelper.recordAppStart(audioFrom!!, StartFromManager.getArticleId(), "", StartFromManager.getExtras())
            } else if (StringUtil.isEmpty(AudioReportHelper.getStartFrom())) {
                AudioReportHelper.recordAppStart("others", "", "", "")
            }
        } catch (e: Exception) {
            LogUtils.logWarn("audioFrom", "解析audioFrom出现异常" + e.message)
        }
    }
}
