/*
 * Interface with a single no-argument, no-result init() hook.
 */
package com.tencent.news.qnrouter.service

interface Init {
    fun init()
}
