/*
 * Abstract base for picture-in-picture controllers that combines the lifecycle, action-callback
 * and feature interfaces. onAction and onKeyEvent delegate explicitly to one chosen supertype's
 * default.
 */
package com.tencent.news.pip

import android.view.KeyEvent
import com.tencent.news.pip.action.ActionCallback

/**
 * 画中画控制器基类，各接口方法沿用接口的默认实现
 */
abstract class PipController2 : PipLifecycle, ActionCallback, PipFeature {

    override fun onAction(type: Int, params: Map<String, Any?>?) {
        super<ActionCallback>.onAction(type, params)
    }

    override fun onKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        return super<PipLifecycle>.onKeyEvent(keyCode, event)
    }

}
