package com.tencent.news.vip

import android.content.Context
import android.view.View
import com.tencent.news.column.ColumnVipManager
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.ui.view.NewsDetailView
import com.tencent.news.utils.view.ViewUtils

/**
 * Shows or hides the fake rights mask view of a news detail page. bindDetailView must run first,
 * or no view is held to toggle.
 */
class VipRightsMaskController(context: Context) {

    private var maskView: View? = null

    fun bindDetailView(newsDetailView: NewsDetailView?) {
        maskView = newsDetailView?.fakeRightsMaskView
    }

    fun updateMaskVisibility(simpleNewsDetail: SimpleNewsDetail) {
        // Readers who pass isVipDetail never see the mask.
        if (isVipDetail(simpleNewsDetail)) {
            ViewUtils.setVisibleOrGone(maskView, false)
            return
        }
        // The mask is also hidden for paid articles and for unpaid columns, and it is shown in
        // every other case.
        if (CpVipManager.isPaidArticle(simpleNewsDetail) || (simpleNewsDetail.tagInfoItem.isColumn() && ColumnVipManager.isNotPaidColumn(simpleNewsDetail))) {
            ViewUtils.setVisibleOrGone(maskView, false)
        } else {
            ViewUtils.setVisibleOrGone(maskView, true)
        }
    }
}
