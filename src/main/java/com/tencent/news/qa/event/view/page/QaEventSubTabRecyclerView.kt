/*
 * Pull-refresh recycler view for the sub-tab with an AttrRes2 group 14 default background and
 * footer type 1, whose footer background is recoloured after the base footer is set up.
 */
package com.tencent.news.qa.event.view.page

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView

class QaEventSubTabRecyclerView(context: Context, attrs: AttributeSet? = null) : PullRefreshRecyclerView(context, attrs) {
    override fun getDefaultBgRes(): Int = AttrRes2.attrGroup14

    override fun getDefaultFooterType(): Int {
        return 1
    }

    override fun initFooter() {
        super.initFooter()
        this.setFootViewBgColor(AttrRes2.attrGroup14, AttrRes2.attrGroup20)
    }
}
