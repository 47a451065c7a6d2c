/*
 * Shares the current H5 dialog config; every assignment, even null or an unchanged value, posts an
 * H5DialogEvent on RxBus.
 */
package com.tencent.news.ui.newuser.h5dialog

import com.tencent.news.rx.RxBus
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig

/**
 * 引导弹窗需要插入的位置
 */
object H5DialogConfigHolder {
    /**
     * 当前H5弹窗配置，变化时发送刷新事件
     */
    var dialogProperties: H5DialogConfig.DialogProperties? = null
        set(properties) {
            field = properties
            RxBus.getDefault().post(H5DialogEvent())
        }
}
