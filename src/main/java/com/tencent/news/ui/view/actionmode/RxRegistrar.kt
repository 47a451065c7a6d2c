/*
 * Posts itself on the default RxBus when register is called.
 */
package com.tencent.news.ui.view.actionmode

import com.tencent.news.rx.RxBus

/**
 * Rx注册器
 */
class RxRegistrar {

    fun register() {
        RxBus.getDefault().publish(this)
    }
}
