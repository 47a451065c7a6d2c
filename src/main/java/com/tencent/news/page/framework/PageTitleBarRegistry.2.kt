package com.tencent.news.page.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

@HighOrderRegister(RegPageTitleBar::class)
object PageTitleBarRegistry {
    /**
     * Title bar factories are looked up by the RegPageTitleBar registration key; this object only
     * holds the table.
     */
    @RegisterTable
    val creators: HighOrderRegistry<PageTitleBarFactory> = ObjectHighOrderQuery<PageTitleBarFactory>(RegPageTitleBar::class.java.name)
}
