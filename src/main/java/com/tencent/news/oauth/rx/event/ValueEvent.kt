/*
 * Carries one integer value, assigned at construction and read-only from outside.
 */
package com.tencent.news.oauth.rx.event

class ValueEvent(value: Int) {
    var value: Int = 0
        private set

    init {
        this.value = value
    }
}
