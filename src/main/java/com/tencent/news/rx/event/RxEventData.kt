/*
 * Holds a nullable string key and an int code, both of which stay mutable after construction.
 */
package com.tencent.news.rx.event

class RxEventData(key: String?, code: Int) {
    var key: String?
    var code: Int

    init {
        this.key = key
        this.code = code
    }
}
