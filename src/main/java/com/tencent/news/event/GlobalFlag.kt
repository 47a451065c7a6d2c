/*
 * Process-wide boolean held in the companion, false until setEnabled(true) is called.
 */
package com.tencent.news.event

@Suppress("unused")
class GlobalFlag {

    companion object {

        private var enabled = false

        fun isEnabled() = enabled

        fun setEnabled(value: Boolean) {
            enabled = value
        }
    }
}
