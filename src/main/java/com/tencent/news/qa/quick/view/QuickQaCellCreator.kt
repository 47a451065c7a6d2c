/*
 * Registers view type 614 with the quickQaCell layout, building a QuickQaItemModel per item and a
 * QuickQaCell per view.
 */
package com.tencent.news.qa.quick.view

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.quick.QuickQaLayouts

@RegListItemRegister(priority = 3600)
class QuickQaCellCreator : PicShowTypeFactory(
    614,
    QuickQaLayouts.quickQaCell,
    {
        QuickQaItemModel(it)
    },
    {
        QuickQaCell(it)
    },
    {
        // This last lambda always returns true.
        true
    }
)
