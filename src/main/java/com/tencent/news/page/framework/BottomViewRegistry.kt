/*
 * Holds the registry of PageViewProvider entries registered under RegPageBottomView. It only
 * stores the table, and createPageView reads creators to build a page view.
 */
package com.tencent.news.page.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

@HighOrderRegister(RegPageBottomView::class)
object BottomViewRegistry {

    @field:RegisterTable
    lateinit var creators: HighOrderRegistry<PageViewProvider>

    init {
        // Set on first access of the object, so createPageView always finds creators initialised.
        creators = ObjectHighOrderQuery<PageViewProvider>("com.tencent.news.page.framework.RegPageBottomView")
    }

}
