/*
 * Finds the observers of the page holding this view and passes the view itself to the
 * ViewInitListener ones through onInitView.
 */
package com.tencent.news.list.framework.lifecycle

import android.view.View
import com.tencent.news.arch.page.getPageLifecycleObservers

/** 把子列表 View 创建事件分发给该 View 所在页面上的 [ViewInitListener]。  */
fun View.dispatchSubListViewCreated() {
    forEachInstance(ViewInitListener::class.java, getPageLifecycleObservers(this)) { it.onInitView(this) }
}
