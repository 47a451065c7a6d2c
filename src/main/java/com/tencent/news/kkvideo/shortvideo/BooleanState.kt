/*
 * Wraps a boolean flag that is fixed at construction and only readable.
 */
package com.tencent.news.kkvideo.shortvideo

/**
 * desc:状态封装
 */
class BooleanState(enabled: Boolean) {
    private var enabled = enabled
    val isEnabled: Boolean get() = enabled
}
