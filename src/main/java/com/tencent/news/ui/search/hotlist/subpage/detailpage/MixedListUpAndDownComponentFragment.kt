/*
 * Same as MixedListComponentFragment except that it supplies the up-and-down mixed list layout id.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage

import com.tencent.news.search.biz.BizLayoutIds

class MixedListUpAndDownComponentFragment : MixedListComponentFragment() {
    override fun getLayoutResID(): Int {
        return BizLayoutIds.mixedListUpAndDownFragment
    }
}
