/*
 * Registered as the AuthApi service; on logout it refetches the focus list from the network in the
 * background.
 */
package com.tencent.news.ui.my.focusfans.focus.utils

import com.tencent.news.oauth.service.AuthApi
import com.tencent.news.qnrouter.annotation.Service

@Service(service = AuthApi::class)
class FocusLoginService : AuthApi {

    override fun logout() {
        MyFocusCacheLoader.getMyFocusInfoFromInternetNoSuspend()
    }
}
