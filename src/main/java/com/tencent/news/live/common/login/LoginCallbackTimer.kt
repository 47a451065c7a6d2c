/*
 * Wraps a LoginCallback and logs the milliseconds from construction to the login outcome before
 * forwarding it to the delegate, which may be null. Timing starts when the object is created, so
 * it should be built just before the login call. It uses the monotonic elapsedRealtime clock.
 */
package com.tencent.news.live.common.login

import android.os.SystemClock
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.falco.base.libapi.login.LoginState
import com.tencent.livesdk.accountengine.LoginCallback

class LoginCallbackTimer(var delegate: LoginCallback?) : LoginCallback {
    var startTime = SystemClock.elapsedRealtime()

    override fun onFail(code: Int, msg: String?) {
        Logger2.info("lifecycle", "Login: fail using ${SystemClock.elapsedRealtime() - startTime} mills.")
        delegate?.onFail(code, msg)
    }

    override fun onSuccess(result: LoginState?) {
        Logger2.info("lifecycle", "Login: success using ${SystemClock.elapsedRealtime() - startTime} mills.")
        delegate?.onSuccess(result)
    }
}
