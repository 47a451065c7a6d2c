/*
 * Contract for search rolling words: it switches them on or off, sets guide visibility and reads
 * the current SearchRollingWords.
 */
package com.tencent.news.search.api

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.search.guide.SearchRollingWords

/**
 * 搜索滚动词对外接口。
 */
@Api
interface SearchGuideController {

    fun setRollingWordsEnabled(enabled: Boolean)

    fun setGuideVisible(visible: Boolean)

    fun getRollingWords(): SearchRollingWords
}
