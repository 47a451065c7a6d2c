/*
 * Registered as a DetailViewFactory service, it builds a DetailOmView for a detail page. It sets
 * the focus-button flag, then the model, then calls adjustOmView with the index, in that order.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.view.View
import com.tencent.news.newsdetail.DetailViewFactory
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.qnrouter.annotation.Service

@Service
class DetailOmViewProvider : DetailViewFactory {

    override fun createView(context: Context, model: DetailModel, index: Int, needFocusBtn: Boolean): View {
        val detailOmView = DetailOmView(context)
        detailOmView.isNeedFocusBtn(needFocusBtn)
        detailOmView.setData(model)
        detailOmView.adjustOmView(index)
        return detailOmView
    }

}
