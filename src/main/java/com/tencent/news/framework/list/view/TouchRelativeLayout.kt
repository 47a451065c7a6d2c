/*
 * A RelativeLayout that shows each dispatched touch event to a ListTouchAware stored in its tag
 * before normal dispatch. The observer cannot consume the event, because the super result is
 * returned unchanged.
 */
package com.tencent.news.framework.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.tencent.news.list.framework.logic.ListTouchAware

class TouchRelativeLayout : RelativeLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ): super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 把触摸事件转给挂在 tag 上的 ListTouchAware
        (getTag() as? ListTouchAware)?.onTouchEvent2(ev);
        return super.dispatchTouchEvent(ev)
    }
}
