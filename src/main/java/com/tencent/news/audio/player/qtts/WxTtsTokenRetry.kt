/*
 * Fetches a TTS token with bounded retries: each request releases the audio bridge, failures
 * re-request until the error limit calls onDone, and successes re-initialise the bridge and run
 * the callback given to setCallback. After three counted successes, requests stop until
 * resetSuccessCount is called.
 */
package com.tencent.news.audio.player.qtts

import com.tencent.news.audio.bridge.AudioBridge
import com.tencent.news.audio.player.qtts.request.WxTtsTokenFetcher
import com.tencent.news.audio.player.qtts.request.WxTtsTokenListener
import com.tencent.news.utils.LogUtils

/**
 * 客户端TTS token相关的请求和重试
 *
 */
class WxTtsTokenRetry {
    // 请求成功次数，达到上限后不再请求
    private var successCount = 0

    // 请求失败次数
    private var errorCount = 0
    private var callback: (() -> Unit)? = null
    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    fun resetSuccessCount() {
        successCount = 0
    }

    fun requestToken(onDone: () -> Unit) {
        // Ignores the request once three successes are counted; resetSuccessCount makes requests
        // possible again.
        if (successCount >= 3) return
        AudioBridge.getInstance().onRelease()
        WxTtsTokenFetcher.requestToken(object : WxTtsTokenListener {
            override fun onError() {
                // The post-increment compares the old count, so errors one to three retry, and the
                // fourth resets the count and calls onDone.
                if (errorCount++ >= 3) {
                    errorCount = 0
                    onDone.invoke()
                    LogUtils.logInfo(TAG, "请求token错误超过最大次数")
                    return
                } else {
                    requestToken(onDone)
                    LogUtils.logInfo(TAG, "请求token错误，重新请求")
                }
            }

            override fun onSuccess() {
                if (successCount++ >= 3) {
                    onDone.invoke()
                    LogUtils.logInfo(TAG, "请求到的token不正确超过最大次数")
                    return
                } else {
                    AudioBridge.getInstance().onInit()
                    callback?.invoke()
                    LogUtils.logInfo(TAG, "重新请求token")
                }
            }
        })
    }

    private companion object {
        const val TAG = "WxTtsTokenRetry"
    }
}
