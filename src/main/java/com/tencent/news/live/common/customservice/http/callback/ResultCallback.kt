/*
 * Typed callback: success gets the code, value and full CommandResult; failure gets only a code.
 */
package com.tencent.news.live.common.customservice.http.callback

import com.tencent.renews.network.base.command.CommandResult

interface ResultCallback<T> {
    fun onResponse(code:Int, value:T, result: CommandResult<T>)
    fun onFailed(code: Int)
}
