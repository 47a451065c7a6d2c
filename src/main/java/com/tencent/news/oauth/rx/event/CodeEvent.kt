/*
 * Carries an integer code, set once at construction; name is never stored.
 */
package com.tencent.news.oauth.rx.event

class CodeEvent(name: String?, code: Int) {
    var code: Int = 0
        private set

    init {
        this.code = code
    }
}
