/*
 * A SeekBar subclass that changes only touch dispatch, so it can be used anywhere a plain SeekBar
 * is.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

/**
 * 按下时禁止父控件拦截触摸事件，抬起或取消时恢复，避免拖动被父控件拦截。
 */
@SuppressLint("AppCompatCustomView")
class CustomSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SeekBar(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        } else if (MotionEvent.ACTION_UP == event?.action || MotionEvent.ACTION_CANCEL == event?.action) {
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(event)
    }
}
