/*
 * Extends the view-holder animation contract with a touch callback that accepts a possibly null
 * MotionEvent.
 */
package com.tencent.news.list.framework.logic

import android.view.MotionEvent
import com.tencent.news.pullrefreshrecyclerview.IViewHolderAnimAction

interface ListTouchAware : IViewHolderAnimAction {

    /**
     * 触摸事件回调
     *
     * @param ev 触摸事件
     */
    fun onTouchEvent2(ev: MotionEvent?)
}
