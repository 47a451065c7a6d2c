/*
 * Feeds pairs of search words to a marquee and binds each pair into two TextViews: the first word,
 * then a suffix. updateWords replaces the data and timing from a SearchRollingWords, but only when
 * forced or when the minimum display interval has been reached. refreshCurrentWord records the
 * word at the current index, and exposure reports use it to flag that word. Each bind reports the
 * exposure of non-blank words and calls the keyword listener. Clicks pass through EventCollector
 * around the item listener, and clickability follows the shuffling flag from the last applied
 * update.
 */
package com.tencent.news.widget.nb.adapter

import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.model.GsonProvider
import com.tencent.news.ui.search.guide.DoubleSearchWord
import com.tencent.news.ui.search.guide.SearchRollingWords
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utilshelper.RollingSearchWordHolder
import com.tencent.news.utilshelper.SearchLogUtil
import com.tencent.news.utilshelper.SearchRollingWordConverter
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.functions.Action2
import rx.functions.Action3

class KeywordRollingAdapter : MarqueeAdapter<DoubleSearchWord>() {

    // 最小展示间隔
    private var minDisplayIntervalMs = 0
    /**
     * Called with every non-blank word and its query source each time that word's exposure is
     * reported during a bind.
     */
    private var keywordClickListener: Action2<String, String>? = null
    /**
     * Receives the clicked pair, the clicked word and the key from buildKeywordKey.
     */
    private var itemClickListener: Action3<DoubleSearchWord, String, String>? = null
    /**
     * Set by the last applied update and decides whether both views accept clicks.
     */
    private var inShufflingExpGroup = false
    /**
     * Stays null until refreshCurrentWord runs.
     */
    private var currentWord: DoubleSearchWord? = null

    init {
        // Starts without looping; updateWords later sets isLoop from its argument.
        isLoop = false
    }

    /**
     * For example, words "a" and "b" give the key "a%#%b".
     */
    fun buildKeywordKey(word: DoubleSearchWord) = word.firstWord + "%#%" + word.secondWord

    /**
     * Compares with == against the word stored by refreshCurrentWord, so the result is false
     * before that call.
     */
    fun isCurrent(word: DoubleSearchWord) = word == currentWord

    override fun getItem(index: Int) = getItemAt(index)

    fun getItemAt(index: Int): DoubleSearchWord? {
        // Elvis binds tighter than >=, so a null list counts as size 0. Any out-of-range index is
        // logged and falls back to position 0; for example, size 3 and index 3 return item 0.
        if (index < 0 || index >= dataList?.size ?: 0) {
            SearchLogUtil.logInfo("TextMarqueeView", "数据越界错误，列表size=${dataList?.size}, index=$index")
            return super.getItem(0)
        }
        return super.getItem(index)
    }

    fun buildAlgInfo(word: String?, seqNo: String?): String {
        val mapBuilder = MapBuilder()
        // A null word becomes "guess_null" through string templating.
        mapBuilder.put("reasonInfo", "guess_$word")
        mapBuilder.put("seq_no", seqNo)
        return GsonProvider.getGsonInstance().toJson(mapBuilder.params)
    }

    /**
     * Delegates to the converter's extension, which is called on a nullable pair.
     */
    fun getKeywordText(doubleSearchWord: DoubleSearchWord?): String =
        with(SearchRollingWordConverter) { doubleSearchWord.getJumpSchemeOrEmpty() }

    fun setOnKeywordClickListener(action2: Action2<String, String>?) {
        this.keywordClickListener = action2
    }

    fun getSuffixText(
        doubleSearchWord: DoubleSearchWord?,
    ): String = with(SearchRollingWordConverter) { doubleSearchWord.getWordOrEmpty() }

    override fun bindViews(views: List<TextView>?, index: Int) {
        // Needs at least two views, one for the first word and one for the suffix; with fewer
        // views or no item, the views stay unchanged.
        if (views == null || views.size < 2) return
        val word = getItemAt(index) ?: return
        // 第一个可点击的keyword位置
        views[0].apply {
            this.text = word.firstWord
            this.contentDescription = this.text

            this.setOnClickListener { v ->
                onKeywordClicked(word, v)
            }
            // setOnClickListener makes a View clickable, so this assignment must come after it to
            // turn clicks off outside the shuffling group.
            this.isClickable = inShufflingExpGroup
            reportKeywordExposure(
                this,
                word.firstWord,
                word.traceId,
                word.firstWordQueryFrom,
                word,
                0,
            )
        }

        views[1].apply {
            // For example, ("a","b") shows " | b", ("","b") shows "b", and ("a","") shows empty
            // text.
            this.text = if (word.firstWord.isBlank()) {
                word.secondWord
            } else if (word.secondWord.isBlank()) {
                ""
            } else {
                " | " + word.secondWord
            }
            this.contentDescription = this.text
            this.setOnClickListener { v ->
                onSuffixClicked(word, v)
            }
            this.isClickable = inShufflingExpGroup

            // index 标识keyword位置
            reportKeywordExposure(
                this,
                word.secondWord,
                word.traceId,
                word.secondWordQueryFrom,
                word,
                1,
            )
        }
    }

    /**
     * Does nothing, because this adapter fills views only through bindViews.
     */
    override fun bindItemView(view: TextView?, index: Int) {
    }

    fun updateWords(
        rollingWords: SearchRollingWords,
        isLoop: Boolean,
        cityCode: String?,
        resetPosition: Boolean,
        isForceUpdate: Boolean,
        targetPosition: Int?,
    ) {
        // The check uses the minimum saved by the previous update; before any update that minimum
        // is 0.
        if (isForceUpdate || isDisplayIntervalReached()) {
            this.isLoop = isLoop
            inShufflingExpGroup = rollingWords.isInShufflingExpGroup
            // Both intervals are multiplied by 1000, so a displayInterval of 5 becomes 5000. The
            // new minimum applies only to the next check.
            interval = rollingWords.displayInterval * 1000
            minDisplayIntervalMs = rollingWords.minDisplayInterval * 1000
            val options = MarqueeAdapter.NotifyOptions()
            options.resetPosition = resetPosition
            options.targetPosition = targetPosition
            options.forceRefresh = isForceUpdate
            updateData(with(SearchRollingWordConverter) { rollingWords.buildGuessWords() }, options)
        }
    }

    fun refreshCurrentWord() {
        // An out-of-range current index falls back to item 0 through getItemAt.
        val word = getItemAt(getCurrentIndex())
        currentWord = word
    }

    /**
     * 搜索框轮播间隔是否已达到预期值
     */
    fun isDisplayIntervalReached(): Boolean {
        // Equality counts as reached.
        return RollingSearchWordHolder.getDisplayInterval() >= minDisplayIntervalMs
    }

    fun setOnItemClickListener(onItemClickListener: Action3<DoubleSearchWord, String, String>?) {
        itemClickListener = onItemClickListener
    }

    private fun onKeywordClicked(doubleSearchWord: DoubleSearchWord, view: View) {
        // The listener call sits between onViewClickedBefore and onViewClicked, so click
        // collection covers it.
        EventCollector.getInstance().onViewClickedBefore(view)
        itemClickListener?.call(doubleSearchWord, doubleSearchWord.firstWord, buildKeywordKey(doubleSearchWord))
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun onSuffixClicked(doubleSearchWord: DoubleSearchWord, view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        // The suffix click sends the second word and the same key as a keyword click.
        itemClickListener?.call(doubleSearchWord, doubleSearchWord.secondWord, buildKeywordKey(doubleSearchWord))
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun reportKeywordExposure(
        view: TextView,
        keyword: String,
        traceId: String?,
        queryFrom: String,
        word: DoubleSearchWord,
        index: Int,
    ) {
        // Blank words are neither reported nor passed to keywordClickListener; for example, an
        // empty second word sends nothing for view 1.
        if (keyword.isBlank()) return
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(view, "em_search_keyword")
            .setUniqueId(keyword.hashCode().toString())
            .setExposeAll(true)
            .setEndExposeAll(false)
            .putParam("search_keyword", keyword)
            .putParam("keyword_pos", index)
            .putParam("alg_info", buildAlgInfo(queryFrom, traceId))
            .setClickReportAll(false)
            .setDynamicParams {
                mutableMapOf<String, Any>().apply {
                    // Inside the lambda, the flag is 1 if this word equals currentWord when the
                    // lambda runs, otherwise 0.
                    put(IS_FLASH_KEYWORD, if (isCurrent(word)) 1 else 0)
                }
            }
            .report()

        PageReport.traversePage(view)

        // Runs on every bind after the report, so the listener also hears about repeated binds.
        keywordClickListener?.call(keyword, queryFrom)
    }

    companion object {
        private const val IS_FLASH_KEYWORD = "is_flash_keyword"
    }
}
