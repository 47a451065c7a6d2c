/*
 * Sets up the recycler frame layout for the tag album list with list view type 8 and no divider,
 * and passes top-refresh callbacks on to a recycler view that can refresh in both directions.
 */
package com.tencent.news.video.tagalbum.page

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.framework.list.mvp.BaseContract
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.kkvideo.album.UpAndDownRefreshRecyclerView
import rx.functions.Action1

class UpAndDownRefreshFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRecyclerFrameLayout(context, attrs) {

    override fun initRecyclerOrListView() {
        listViewType = 8
        hasDivider = false
        super.initRecyclerOrListView()
    }

    override fun onTopRefresh(pullRefreshAction: Action1<BaseContract.TopRefresh>?): ListPageView {
        super.onTopRefresh(pullRefreshAction)
        (pullRefreshRecyclerView as? UpAndDownRefreshRecyclerView)?.onTopRefreshAction = pullRefreshAction
        return this
    }
}
