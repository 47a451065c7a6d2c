/*
 * Contract every sub-page implements. All members have default bodies, so an implementer overrides
 * only what it needs, and isActive and isShowing report false unless overridden.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import android.content.Intent
import com.tencent.news.handy.dispatcher.EventDispatcher2

/**
 * 所有的subPage都需要实现该接口
 */
interface SubPage {
 
    /**
     * 设置监听SubPage事件
     */
    fun setEventDispatcher3(dispatcher: EventDispatcher2<*>?) {

    }

    fun detach() {

    }

    fun onPause() {

    }

    fun onResume() {

    }

    fun onStop() {

    }

    fun isActive(): Boolean {
        return false
    }

    fun isShowing(): Boolean {
        return false
    }

    /**
     * Receives the hosting panel and an Intent that may be null.
     */
    fun open(subPagePanel: SubPagePanel, intent: Intent?) {

    }

    /**
     * 关闭某个subPage
     */
    fun close(subPagePanel: SubPagePanel, intent: Intent?) {

    }
}
