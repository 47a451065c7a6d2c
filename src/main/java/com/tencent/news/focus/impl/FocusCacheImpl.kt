/*
 * Empties the add-focus JSON cache through its singleton when the focus cleaner is called.
 */
package com.tencent.news.focus.impl

import com.tencent.news.focus.api.FocusCleaner
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.my.focusfans.focus.cache.AddFocusJsonCache

@Service
class FocusCacheImpl: FocusCleaner {
    override fun clear() {
        AddFocusJsonCache.getInstance().clear()
    }
}
