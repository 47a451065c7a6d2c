/*
 * Exposes the praise dialog's texts, frequencies and feedback page from one remote JSON config.
 * All properties are lazy via instance, so the config is parsed once and later remote changes go
 * unseen.
 */
package com.tencent.news.ui.praisedialog

import com.google.gson.Gson
import com.tencent.news.config.rdelivery.RDConfig

object PraiseDialogConfigHelper {

    val instance: PraiseDialogConfig by lazy { loadConfig() }

    val title: String by lazy { instance.title }

    val subtitle: String by lazy { instance.subtitle }

    val positiveBtnText: String by lazy { instance.positiveBtnText }

    val negativeBtnText: String by lazy { instance.negativeBtnText }

    val showFrequency: Int by lazy { instance.showFrequency }

    val versionFrequency: Int by lazy { instance.versionFrequency }

    val negativePageUrl: String by lazy { instance.negativePageUrl }

    // Reads the remote config, falling back to the bundled default JSON
    private fun loadConfig():PraiseDialogConfig{
        val defaultJson = """{
  "title": 喜欢“示例应用”吗？,
  "subtitle": "给个好评鼓励一下吧～",
  "showFrequency": 3,
  "versionFrequency": 1,
  "positiveBtnText": "喜欢，给个好评",
  "negativeBtnText": "不喜欢，我要吐槽",
  "negativePageUrl": "https://feedback.example/long-term/feedback/index.html?isJumpFromJsApi=1&isnm=1#/feedback"
}""".trimIndent()
        // A remote value replaces the default whole; fields missing from it are not filled from
        // defaultJson.
        val praiseConfigStr = RDConfig.getString("praise_dialog_config", defaultJson)
        // A parse failure throws from whichever property is read first.
        return Gson().fromJson(praiseConfigStr, PraiseDialogConfig::class.java)
    }
}
