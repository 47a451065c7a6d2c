/*
 * Binds a click that runs onClick when the pair's flag is true and otherwise shows its text as a
 * tip, all inside the event collector's click hooks, and the same flag sets the view's enabled
 * alpha.
 */
package com.tencent.news.qa.view.cell

import android.view.View
import com.tencent.news.qa.state.setEnabledAlpha
import com.tencent.news.qa.state.showTip
import com.tencent.qqlive.module.videoreport.collect.EventCollector

internal fun bindClickAction(view: View, action:Pair<Boolean, String>, onClick:(View)->Unit){
    view.setOnClickListener{
        EventCollector.getInstance().onViewClickedBefore(it)
        if(action.first){
            onClick.invoke(view)
        } else {
            action.second.showTip()
        }
        EventCollector.getInstance().onViewClicked(it)
    }
    view.setEnabledAlpha(action.first)
}
