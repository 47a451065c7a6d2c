/*
 * Holds, for the whole process, the pair of rolling search words now on show, their pipe-joined
 * form and the trace id, plus a display timer. updateWord replaces the words, restarts the timer
 * only when either word changes, and posts a RollingWordRefreshEvent on RxBus. pauseRolling and
 * resumeRolling split showing time into an accumulated part and a running span, and
 * getDisplayInterval adds the two while the words are visible. The start and end indexes are only
 * stored and returned here.
 */
package com.tencent.news.utilshelper

import com.tencent.news.rx.RxBus
import com.tencent.news.ui.search.guide.DoubleSearchWord

/**
 * 滚动搜索词持有类
 */
object RollingSearchWordHolder {
    private var currentWord: String
    private var currentFrom: String
    private var joinedWords: String
    private var currentJumpScheme: String
    private var lastStartTimeMillis: Long
    /**
     * Showing time summed over earlier visible spans since the words last changed; pauseRolling
     * adds to it and updateWord resets it.
     */
    private var accumulatedDisplayMillis: Long

    @Volatile
    private var isRollingWordVisible: Boolean = true
    private var startIndex: Int
    private var endIndex: Int

    init {
        lastStartTimeMillis = 0L
        accumulatedDisplayMillis = 0L
        currentWord = ""
        currentFrom = ""
        joinedWords = ""
        currentJumpScheme = ""
        startIndex = -1
        endIndex = -1
    }

    /**
     * 获取滚动搜索词
     */
    fun getJoinedWords(): String {
        return joinedWords
    }

    /**
     * 获取当前的第一个搜索词
     */
    fun getCurrentWord(): String {
        return currentWord
    }

    fun getCurrentJumpScheme(): String {
        return currentJumpScheme
    }

    /**
     * The words on show (the first and the second), empty ones skipped, joined with [separator].
     */
    fun getShowingWords(separator: String): String =
        listOf(currentWord, currentFrom).filter { it.isNotEmpty() }.joinToString(separator)

    /**
     * 更新推荐词
     */
    fun updateWord(info: DoubleSearchWord?) {
        // A null info compares null with the current words, which are never null, so it counts as
        // a change and restarts the timer. The same pair sent again keeps the running time.
        if (info?.firstWord != currentWord || info.secondWord != currentFrom) {
            lastStartTimeMillis = System.currentTimeMillis()
            accumulatedDisplayMillis = 0L
        }
        // The trace id is stored here, and getCurrentJumpScheme returns this value.
        currentJumpScheme = info?.traceId ?: ""
        currentWord = info?.firstWord ?: ""
        currentFrom = info?.secondWord ?: ""

        // 拼接两个推荐词
        joinedWords = joinNonEmptyWords(info)
        RxBus.getDefault().post(RollingWordRefreshEvent())
    }

    /**
     * 恢复推荐词滚动
     */
    fun resumeRolling() {
        isRollingWordVisible = true
        // The span start is restarted, but the accumulated total is kept so that
        // getDisplayInterval can add the two together.
        lastStartTimeMillis = System.currentTimeMillis()
    }

    /**
     * 停止推荐词滚动
     */
    fun pauseRolling() {
        isRollingWordVisible = false
        val now = System.currentTimeMillis()
        // This adds only the span since the last resume or word change. For example, a span start
        // of 1000 and a now of 4000 adds 3000.
        accumulatedDisplayMillis += now - lastStartTimeMillis
    }

    /**
     * 获取推荐词展示时长
     */
    fun getDisplayInterval(): Long {
        // While the words are visible, the result is the accumulated time plus the running span.
        // For example, accumulated 3000, span start 5000 and now 7000 give 5000. Both branches log
        // through logError, which outputs nothing.
        return if (isRollingWordVisible) {
            val now = System.currentTimeMillis()
            val currentInterval = now - lastStartTimeMillis
            SearchLogUtil.logError("RollingSearchWordHolder", "isRollingWordVisible=$isRollingWordVisible,interval=$currentInterval,total display interval=${currentInterval + accumulatedDisplayMillis}")
            accumulatedDisplayMillis + currentInterval
        } else {
            SearchLogUtil.logError("RollingSearchWordHolder", "isRollingWordVisible=$isRollingWordVisible,displayInterval=$accumulatedDisplayMillis")
            accumulatedDisplayMillis
        }
    }

    fun getStartIndex(): Int {
        return startIndex
    }

    fun setStartIndex(index: Int) {
        startIndex = index
    }

    fun getEndIndex(): Int {
        return endIndex
    }

    fun setEndIndex(index: Int) {
        endIndex = index
    }

    /**
     * 在传入的词前后拼接当前的两个推荐词
     */
    fun decorateWord(word: String) = "$currentWord$word$currentFrom"

    /**
     * Reads the given info rather than the stored fields, and skips null or empty words before
     * joining them with "|".
     */
    private fun joinNonEmptyWords(info: DoubleSearchWord?) = listOf(
        info?.firstWord,
        info?.secondWord
    ).filter { !it.isNullOrEmpty() }.joinToString("|")
}
