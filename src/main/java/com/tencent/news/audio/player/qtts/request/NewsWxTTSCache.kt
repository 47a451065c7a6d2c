/*
 * Caches synthesised TTS audio for the first paragraphs of an article. preloadCache fetches audio
 * for those paragraphs, writes each successful result as a file under the TTS storage path and
 * records the key-to-path pair in an LRU map. loadAudio later looks up the same key and reads the
 * file back. Keys hash the text together with the current player model, so preload and load must
 * use the same model to match.
 */
package com.tencent.news.audio.player.qtts.request

import com.tencent.news.audio.bridge.AudioBridge
import com.tencent.news.audio.player.qtts.WxTtsMediaPlayer
import com.tencent.news.audioplay.common.log.AudioLog
import com.tencent.news.config.api.ConfigProvider
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tts.request.TtsAudio
import com.tencent.news.tts.request.TtsRequestCallback
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.io.StoragePaths
import com.tencent.news.utils.text.StringUtil
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * 新闻TTS音频缓存
 */
object NewsWxTTSCache {
    /**
     * Maximum number of keys the LRU keeps, read from config with a default of 30.
     */
    private val cacheCount: Int by lazy { (Services.get(ConfigProvider::class.java)?.getLong("tts_max_cache_count", 30L) ?: 30L).toInt() }

    // 每篇文章预先缓存的段落数
    private val cacheForEachArticle: Int by lazy { (Services.get(ConfigProvider::class.java)?.getLong("tts_cache_count_for_article", 3L) ?: 3L).toInt() }
    private val fetcher by lazy { WxTtsFetcher() }
    private val lruCache by lazy { TextLruCache(cacheCount) }
    /**
     * True until the first preload, which deletes leftover files in the TTS directory once for the
     * life of this object.
     */
    private var pendingClear = true

    private fun putCache(key: String, path: String) {
        lruCache.put(key, path)
    }

    fun loadAudio(text: String): TtsAudio? {
        val key = StringUtil.md5OfString(text + WxTtsMediaPlayer.model)
        // Returns null when the key was never cached or has been evicted, and a file whose content
        // is not a TtsAudio also yields null.
        val path = lruCache[key] ?: return null
        AudioLog.info("cache load: $text | ${WxTtsMediaPlayer.model}", CacheLogTag.TAG)
        val audio = FileUtil2.readObjectAtPath(path)
        return audio as? TtsAudio
    }

    /**
     * 预加载缓存
     * @param textList 新闻文本内容，按段落顺序排列
     */
    @JvmStatic
    fun preloadCache(textList: List<String>) {
        if (!AudioBridge.getInstance().isCacheEnabled()) return
        if (pendingClear) {
            AudioLog.info("clear last cache files. cache count:$cacheCount, cacheForEachArticle: $cacheForEachArticle", CacheLogTag.TAG)
            // 首次预加载时清理上次遗留的缓存文件
            FileUtil2.deleteDirectory(StoragePaths.ttsPath)
        }
        pendingClear = false

        // 对前几段文本预先合成并写入文件缓存
        textList.take(cacheForEachArticle).forEach { text ->
            val key = StringUtil.md5OfString(text + WxTtsMediaPlayer.model)
            fetcher.requestAudio(text, object : TtsRequestCallback {
                override fun onSuccess(audio: TtsAudio?) {
                    if (audio != null && audio.success) {
                        val filePath = StoragePaths.ttsPath + key
                        val fileAudio = File(filePath)
                        FileUtil2.writeObjectFile(fileAudio, audio)
                        putCache(key, filePath)
                        AudioLog.info("cache save: $key | $text | ${WxTtsMediaPlayer.model}", CacheLogTag.TAG)
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                }

                override fun onInfo(reason: String?, message: String?) {
                }
            })
        }
    }
}
