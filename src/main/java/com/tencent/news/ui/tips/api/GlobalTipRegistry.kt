package com.tencent.news.ui.tips.api

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.news.utils.LogUtil

@HighOrderRegister(GlobalTip::class)
object GlobalTipRegistry {
    // table of the creators annotated with GlobalTip
    @RegisterTable
    lateinit var regTable: HighOrderRegistry<TipCreator>

    /**
     * Returns an empty list when the table is uninitialised or reading it fails, so callers never
     * see the error.
     */
    fun getCreators(): List<TipCreator> {
        return try {
            regTable.all
        } catch (e: Exception) {
            LogUtil.logError("GlobalTipRegistry", "getCreators Exception.", e)
            emptyList()
        }
    }
}
