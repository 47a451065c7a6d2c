/*
 * Global switch read through isEnabled, backed by a private flag that starts false.
 */
package com.tencent.news.core.list.model

/**
 * 开关状态持有者，默认关闭。
 */
object SwitchHolder {

    private var enabled = false

    /** 开关是否开启。默认关闭。 */
    val isEnabled: Boolean get() = enabled
}
