/*
 * Interface, marked @Api, that returns an IMoreFocusView for a given View.
 */
package com.tencent.news.topic.api

import android.view.View
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.view.focus.IMoreFocusView

@Api
interface TopicFocusProvider {
    fun getFocusView(view: View): IMoreFocusView
}
