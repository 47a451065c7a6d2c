/*
 * Adapts a TextView to TitleAccessory: setTitle writes to the view last passed to setTitleView,
 * does nothing before one is set, and each attached view is scaled once.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory.resolution

import android.widget.TextView
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.TitleAccessory
import com.tencent.news.utils.view.scaleHeight
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.utils.view.scaleTextSize

class ResolutionTitleView: TitleAccessory {

    private var titleView: TextView? = null

    override fun setTitle(title: String) {
        titleView?.text = title
    }

    fun setTitleView(view: TextView?){
        this.titleView = view
        view?.scaleTextSize()
        view?.scalePadding()
        view?.scaleHeight()
    }
}
