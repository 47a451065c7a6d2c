/*
 * Factory that the RegVideoUserBar annotation tags with the key "detail_exp_1"; each createView
 * call returns a new DetailVideoUserBarStyleExp1 built from the given context.
 */
package com.tencent.news.video.tagalbum.view

import android.content.Context
import android.view.View
import com.tencent.news.video.componentsexp.model.WidgetUserBarData
import com.tencent.news.video.list.cell.cpbar.RegVideoUserBar
import com.tencent.news.video.list.cell.cpbar.UserBarViewFactory

@RegVideoUserBar("detail_exp_1")
class DetailExp1UserBarCreator : UserBarViewFactory {
    override fun createView(userBarData: WidgetUserBarData, context: Context): View {
        return DetailVideoUserBarStyleExp1(context)
    }

}
