/*
 * Pairs a boolean flag with a message; both are assigned only during construction.
 */
package com.tencent.news.oauth.rx.event

class FlagMessageEvent(flag: Boolean, message: String) {
    var flag: Boolean = false
        private set

    var message: String = ""
        private set

    init {
        this.flag = flag
        this.message = message
    }
}
