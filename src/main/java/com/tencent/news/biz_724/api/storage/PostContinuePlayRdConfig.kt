/*
 * Holds the audio preload and continue-play settings, read from the RDConfig key
 * audio_preload_config and parsed with Gson into ConfigData. The read happens lazily on the first
 * access to configData, and later calls reuse that same object. When the remote value is absent or
 * fails to parse, built-in defaults are used instead.
 */
package com.tencent.news.biz_724.api.storage

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.GsonUtils
import java.io.Serializable

object PostContinuePlayRdConfig {
    data class ConfigData(
        var preloadTagList: List<String>,
        var disableAutoScroll: Int,
        private var preloadAudioLeadText: String?,
        private var preloadAudioLeadAudioUrl: String?,
    ) : Serializable {
        /**
         * 获取预加载音频的配置数据，返回一个包含文本描述和音频URL的Pair键值对。
         * 当且仅当文本描述和音频URL都不为空时，返回非null值，否则返回null。
         *
         * @return Pair<String, String>? 返回一个可空的文本描述与音频URL组成的Pair对象
         */
        val leadAudioData: Pair<String, String>? get() {
            val text = preloadAudioLeadText
            val audioUrl = preloadAudioLeadAudioUrl
            // Both the lead text and the audio URL must be non-empty; a text with no URL gives
            // null rather than a half-filled pair.
            if (text.isNullOrEmpty() || audioUrl.isNullOrEmpty()) return null
            return text to audioUrl
        }
    }

    /**
     * 获取配置数据
     *
     * @return ConfigData 懒加载的配置数据，首次访问时通过loadConfig()获取
     */
    val configData by lazy { loadConfig() }

    /**
     * 加载配置数据并返回ConfigData对象。
     *
     * @return ConfigData 包含从远程获取的配置信息或默认配置的对象
     */
    private fun loadConfig(): ConfigData {
        val rdData = RDConfig.getData("audio_preload_config", true)
        val content = rdData?.configValue
        // A null config value and a parse that returns null both fall through to the default
        // ConfigData below.
        return if (content != null) {
            GsonUtils.fromJson3(content, ConfigData::class.java)
        } else {
            null
        } ?: ConfigData(
            listOf("62571457","20749410"),
            0,
            "更多丰富的精品报内容，马上为您续播",
            "https://static.example/audio/preload_lead.mp3"
        )
    }
}
