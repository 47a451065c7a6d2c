/*
 * Base class whose getLoginInfo always throws NullPointerException unless a subclass overrides it.
 */
package com.tencent.ilive.liveswiftcommentbannercomponent_interface

import com.tencent.falco.base.libapi.login.LoginServiceInterface

open class CommentBannerBase {

    /**
     * 登录信息
     */
    open fun getLoginInfo(): LoginServiceInterface? {
        throw NullPointerException()
    }
}
