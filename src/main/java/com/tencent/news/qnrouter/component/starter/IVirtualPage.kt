/*
 * Contract for pages started by VirtualPageStarter; start receives the request and reports its
 * result through the callback.
 */
package com.tencent.news.qnrouter.component.starter

import android.content.Intent

import androidx.annotation.Keep

import com.tencent.news.chain.ChainCallback
import com.tencent.news.qnrouter.component.request.ComponentRequest

@Keep
interface IVirtualPage {
    fun start(request: ComponentRequest, callback: ChainCallback<Intent>)
}
