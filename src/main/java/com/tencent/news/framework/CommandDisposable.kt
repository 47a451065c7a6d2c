/*
 * Wraps a network request as a Disposable whose dispose cancels it, doing nothing when null.
 */
package com.tencent.news.framework

import com.tencent.renews.network.base.command.TNRequest

/**
 * [com.tencent.renews.network.base.command.TNRequest] 包装
 */
public class CommandDisposable(@JvmField public var command: TNRequest<*>?) : Disposable {
    public override fun dispose() {
        command?.cancelRequest()
    }
}
