/*
 * Buffers incoming caption sentences by ID and, when polled with a time, picks the sentence whose
 * time window covers that time and returns its Chinese text and its other-language text as a pair
 * of timed entries. cacheSentence fills origSentenceMap, and fetchSentence reads it and evicts
 * ended or replaced entries. fetchSentence rebuilds zhList and enList only when the chosen
 * sentence differs from currentSentence. reset clears the map, both lists and currentSentence
 * together.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption

import com.tencent.news.utils.SLog
import com.tencent.news.utils.text.DateUtils2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * AI字幕文本处理
 */
class AICaptionTextProcessor {

    companion object {
        private const val TAG = "CaptionTranslation"
    }

    /**
     * 暂存所有接收到的句子, key - sentenceID
     */
    val origSentenceMap by lazy { ConcurrentHashMap<String, AICaptionSentence>() }

    /**
     * 当前已分句的句子
     */
    var currentSentence: AICaptionSentence? = null

    /**
     * 当前句子的分句, 中文列表
     */
    val zhList by lazy { CopyOnWriteArrayList<CaptionSplitSentence>() }

    /**
     * 当前句子的分句, 英文列表
     */
    val enList by lazy { CopyOnWriteArrayList<CaptionSplitSentence>() }

    /**
     * 用于缓存接收到的推流字幕信息, 检查字幕更新时使用
     */
    fun cacheSentence(sentence: AICaptionSentence?) {
        val sentenceID = sentence?.sentenceId
        // Sentences with a null or empty ID are dropped, and a repeated ID overwrites the earlier
        // sentence.
        if (sentence == null || sentenceID.isNullOrEmpty()) return
        origSentenceMap[sentenceID] = sentence
    }

    /**
     * 超出时间范围的过期句子, 会在此处清理
     */
    fun fetchSentence(currentTimeMill: Long): Pair<CaptionSplitSentence?, CaptionSplitSentence?>? {
        val removeIDList = mutableListOf<String>()
        var appointSentence: AICaptionSentence? = null
        origSentenceMap.forEach { entry ->
            val value = entry.value
            // The window is half-open. With start 1000 and end 2000, time 1999 hits, while time
            // 2000 falls into the expired branch and is removed.
            val inTimeRange = currentTimeMill >= value.startTime && currentTimeMill < value.endTime
            if (inTimeRange) {
                // 时间范围命中
                if (isNewSentence(value, appointSentence)) {
                    // When a later overlapping sentence displaces the current candidate, the
                    // candidate's ID is queued for removal. The result therefore depends on the
                    // map's iteration order.
                    appointSentence?.sentenceId?.takeIf { it.isNotBlank() }?.let {
                        removeIDList.add(it)
                    }
                    appointSentence = entry.value
                }
            } else if (currentTimeMill >= value.endTime) {
                // 时间已过期, 添加到移除列表
                removeIDList.add(entry.key)
            }
        }

        // Removal happens after the forEach, so the map is not changed while it is being walked.
        removeIDList.forEach {
            origSentenceMap.remove(it)
        }

        if (appointSentence == null) {
            SLog.i(TAG, "fetchSentence null, $currentTimeMill[${DateUtils2.formatDateTime(currentTimeMill)}] return")
            return null
        }

        val zh: String?
        val en: String?
        if (appointSentence == currentSentence && zhList.isNotEmpty()) {
            val pair = Pair(zhList.findActiveSplit(currentTimeMill), enList.findActiveSplit(currentTimeMill))
            SLog.i(TAG, "fetchSentence $currentTimeMill hit cache, ${pair.first}, ${pair.second}")
            return pair
        } else {
            val source = appointSentence?.source
            val target = appointSentence?.target
            val pair: Pair<String?, String?>?
            if ("zh" == source) {
                pair = Pair(appointSentence?.sourceText, appointSentence?.targetText)
            } else if ("zh" == target) {
                pair = Pair(appointSentence?.targetText, appointSentence?.sourceText)
            } else {
                pair = null
            }
            if (pair == null) {
                SLog.i(TAG, "fetchSentence null, $currentTimeMill $source, $target return")
            } else {
                val curItem = appointSentence!!
                zh = pair.first
                en = pair.second
                // 重新分句
                replaceZhSentence(zh, curItem.startTime, curItem.endTime, curItem.sentenceId)
                replaceEnSentence(en, curItem.startTime, curItem.endTime, curItem.sentenceId)
                // 更新当前句子
                currentSentence = appointSentence
                val findPair = Pair(zhList.findActiveSplit(currentTimeMill), enList.findActiveSplit(currentTimeMill))
                SLog.d(TAG, "fetchSentence $currentTimeMill new split, ${findPair.first}, ${findPair.second}")
                return findPair
            }
        }
        return null
    }

    /**
     * 查找不同句子, 判断时间范围是否包含, 判断句子是否相同
     */
    fun isNewSentence(sentence: AICaptionSentence, prev: AICaptionSentence?): Boolean {
        if (prev == null) return true
        // A candidate replaces prev only if it starts no earlier, ends no earlier and has
        // different text. With prev at 1000–3000, a candidate at 1500–3500 qualifies, while one at
        // 500–3500 does not.
        val inTimeRange = sentence.startTime >= prev.startTime && sentence.endTime >= prev.endTime
        val findSentence = sentence.sourceText == prev.sourceText && sentence.targetText == prev.targetText
        return inTimeRange && !findSentence
    }

    /**
     * 清空所有缓存的句子与分句
     */
    fun reset() {
        origSentenceMap.clear()
        currentSentence = null
        zhList.clear()
        enList.clear()
    }

    fun replaceZhSentence(text: String?, startTime: Long, endTime: Long, sentenceID: String?) {
        if (text.isNullOrEmpty()) return
        // Clearing before adding leaves one entry spanning the whole sentence's time range.
        zhList.clear()
        zhList.add(CaptionSplitSentence().apply {
            this.sentenceId = sentenceID
            this.oriText = text
            this.startTime = startTime
            this.endTime = endTime
        })
    }

    fun replaceEnSentence(text: String?, startTime: Long, endTime: Long, sentenceID: String?) {
        if (text.isNullOrEmpty()) return
        enList.clear()
        enList.add(CaptionSplitSentence().apply {
            this.sentenceId = sentenceID
            this.oriText = text
            this.startTime = startTime
            this.endTime = endTime
        })
    }

    /**
     * 在列表中查找命中时间范围的分句
     */
    fun CopyOnWriteArrayList<CaptionSplitSentence>.findActiveSplit(currentTimeMill: Long): CaptionSplitSentence? {
        // The CopyOnWriteArrayList iterator walks a snapshot, so remove inside the loop does not
        // throw. The first entry that is active or not yet started is returned.
        for (item in this) {
            if (item.isTimeExpired(currentTimeMill)) {
                // 已失效，移除
                remove(item)
            } else if (item.isTimeValid(currentTimeMill) || item.isTimeNotStarted(currentTimeMill)) {
                // 命中更新或未开始更新
                return item
            }
        }
        return null
    }

}
