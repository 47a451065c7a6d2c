/*
 * At init, only fetches the MyFocusCombineUtil singleton, so any setup in its getInstance runs
 * then.
 */
package com.tencent.news.focus.impl

import com.tencent.news.focus.api.FocusLifecycleApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.my.focusfans.focus.utils.combine.MyFocusCombineUtil

@Service
class FocusInitImpl : FocusLifecycleApi {
    override fun init() {
        MyFocusCombineUtil.getInstance()
    }
}
