/*
 * Finds or inflates, on first use, a recommended-user panel inside a root view and fills it from a
 * recommendation response. Both bindData and the view property go through getOrInflateFocusView,
 * so the panel is resolved the first time either is used and cached in focusView after that.
 */
package com.tencent.news.topic.topic.view

import android.view.View
import android.view.ViewStub

import com.tencent.news.ItemViewTypes
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.ui.cp.focus.dialog.addmore.Response4RecommendMediaList
import com.tencent.news.ui.view.focus.IDetailFocusMorePanel
import com.tencent.news.ui.view.focus.IMoreFocusView

class RecommendUserHolder(view: View) : IMoreFocusView {
    /**
     * Assigned in init from the constructor argument, before any method can read it.
     */
    lateinit var rootView: View
    var focusView: IDetailFocusMorePanel? = null

    override val view: View
        get() = getOrInflateFocusView()

    override fun bindData(response: Response4RecommendMediaList, chlid: String?, item: Item?) {
        if (focusView == null) {
            getOrInflateFocusView()
        }
        focusView?.setData(response.cplist, chlid, item)
        focusView?.setTitle("相关用户")
    }

    fun getOrInflateFocusView(): View {
        if (focusView == null) {
            // An already-inflated panel is found by this id, so the stub is not inflated a second
            // time.
            focusView = rootView.findViewById<View>(ItemViewTypes.recommendUserPanel) as? IDetailFocusMorePanel
            if (focusView == null) {
                // If the panel is absent, the root must contain the stub, or these non-safe casts
                // throw. The inflated view gets the panel id so the lookup above finds it later.
                focusView = (rootView.findViewById<View>(ResIds.recommendUserPanelStub) as ViewStub)
                    .inflate()
                    .also { it.id = ItemViewTypes.recommendUserPanel } as IDetailFocusMorePanel
                // Exposure and page reporting are set up only on the inflate path, once per root
                // view.
                if (focusView is View) {
                    ElementReporter.ElementReporterBuilder()
                        .setElementWithId(focusView as View, "em_user_rec")
                        .setEnableExposure(true)
                        .report()
                    PageReport.traversePage(focusView as View)
                }
            }
        }
        return focusView as View
    }

    init {
        rootView = view
    }
}
