/*
 * Contract for a running picture-in-picture session with a token, a config, state listeners and
 * stop.
 */
package com.tencent.news.pip.content

import com.tencent.news.pip.PipConfig

interface PipSession {
    fun getToken(): String
    fun setConfig(config: PipConfig?)
    fun isActive(): Boolean
    fun addListener(listener: PipStateListener?)
    fun removeListener(listener: PipStateListener?)
    fun stop()
}
