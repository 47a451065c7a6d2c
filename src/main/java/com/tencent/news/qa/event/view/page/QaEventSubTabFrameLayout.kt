/*
 * Frame layout for the sub-tab list that sets the empty-state colours, tips text and images, a
 * transparent background and the loading view's background. For list view type 10 it inflates a
 * custom layout into the list view stub, hides the pull-to-refresh list view and makes the
 * inflated QaEventSubTabRecyclerView the active recycler view.
 */
package com.tencent.news.qa.event.view.page

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.qa.event.EventResIdsA
import com.tencent.news.qa.event.EventResIdsB
import com.tencent.news.res.AttrRes2

class QaEventSubTabFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseRecyclerFrameLayout(context, attrs) {

    init {
        setEmptyBgColorId(AttrRes2.attrGroup14)
        setTipsText("还没有问答内容哦")
        setTipsTextColor(AttrRes2.attrGroup4Sub10)
        setTransparentBg()

        // The getter supplies two empty-state image addresses.
        setDefaultEmptyResUrlGetter {
            arrayOf(
                "https://images.example/newsapp_bt/0/0424112339989_1763/0",
                "https://images.example/newsapp_bt/0/042411234019_1793/0"
            )
        }
    }

    override fun createLoadingAnimView() {
        super.createLoadingAnimView()
        // Runs after super so that mLoadingAnimView has been created before it is recoloured.
        mLoadingAnimView.setBackgroundColorRes(AttrRes2.attrGroup9)
    }

    override fun initRecyclerOrListView() {
        super.initRecyclerOrListView()
        // Any other list view type keeps the base class's list setup.
        if (listViewType == 10) {
            // Returns early when the stub is missing or inflation gives no view, leaving the base
            // setup in place.
            val vsList: ViewStub = findViewById(ListResourceIds.view_stub_list) ?: return
            vsList.layoutResource = EventResIdsB.qa_event_list_style_b
            val rootView: View = vsList.inflate() ?: return
            val temp = rootView.findViewById<QaEventSubTabRecyclerView>(EventResIdsA.id_qa_event_recycler)
            // Only a pull-to-refresh list view that is not already gone gets hidden.
            pullToRefreshListView?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
            // The same view becomes both the base pull-refresh view and this class's recyclerView.
            pullRefreshRecyclerView = temp
            recyclerView = temp
        }
    }

    private var recyclerView: QaEventSubTabRecyclerView? = null
}
