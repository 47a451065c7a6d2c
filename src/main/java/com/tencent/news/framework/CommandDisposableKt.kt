/*
 * Wraps a nullable Job or network request as a Disposable, or hands it to a DisposableHolder,
 * which disposes whatever it held before.
 */
package com.tencent.news.framework

import com.tencent.renews.network.base.command.TNRequest
import kotlinx.coroutines.Job

public fun Job?.jobToDisposable(): JobDisposable {
    return JobDisposable(this)
}

public fun TNRequest<*>?.commandToDisposable(): CommandDisposable {
    return CommandDisposable(this)
}

public fun TNRequest<*>?.bindCommand(holder: DisposableHolder) {
    holder.setCommand(this)
}

public fun Job?.bindJob(holder: DisposableHolder) {
    holder.setJob(this)
}
