/*
 * Base delegate whose login lookup throws unless a subclass overrides getLoginInfo.
 */
package com.tencent.ilive.locationswiftcommentcomponent_interface

import com.tencent.falco.base.libapi.login.LoginServiceInterface

open class LocationSwiftCommentDelegate {

    open fun getLoginInfo(): LoginServiceInterface? {
        throw NullPointerException()
    }
}
