package com.tencent.news.qnplayer.ui.widget

import android.view.ViewGroup

/**
 * 容器 Widget
 */
interface ContainerWidget {

    /**
     * 附加到容器 [container] 中
     */
    fun attachTo(container: ViewGroup)

}
