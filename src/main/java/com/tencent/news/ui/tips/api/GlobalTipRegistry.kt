package com.tencent.news.ui.tips.api

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.utils.LogUtil

@HighOrderRegister(GlobalTip::class)
object GlobalTipRegistry {
    // table of the creators annotated with GlobalTip
    @RegisterTable
    lateinit var regTable: HighOrderRegistry<TipCreator>

    init {
        // 按注解类名查询生成的注册表
        regTable = ObjectHighOrderQuery(GlobalTip::class.java.name)
    }

    /**
     * Returns an empty list when reading the table fails, so callers never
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
