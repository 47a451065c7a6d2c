/*
 * Implements SearchGuideController by delegating every method to the object returned by
 * SearchWordDataProvider.getInstance(). It holds no state of its own, so results depend entirely
 * on that provider.
 */
package com.tencent.news.search.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.search.api.SearchGuideController
import com.tencent.news.ui.search.guide.SearchRollingWords
import com.tencent.news.ui.search.guide.SearchWordDataProvider

@Service
class SearchGuideServiceImpl : SearchGuideController {

    override fun setRollingWordsEnabled(enabled: Boolean) {
        SearchWordDataProvider.getInstance().fetchRollingWords(enabled)
    }

    override fun setGuideVisible(visible: Boolean) {
        // The visible flag is passed to updateRollingWordFromServer rather than to a visibility
        // setter.
        SearchWordDataProvider.getInstance().updateRollingWordFromServer(visible)
    }

    override fun getRollingWords(): SearchRollingWords {
        return SearchWordDataProvider.getInstance().rollingWords
    }
}
