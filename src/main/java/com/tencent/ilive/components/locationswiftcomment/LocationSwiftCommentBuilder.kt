/*
 * Builds the location swift comment component and attaches a login provider before returning it,
 * so the component can obtain the login service.
 */
package com.tencent.ilive.components.locationswiftcomment

import com.tencent.falco.base.libapi.login.LoginServiceInterface
import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.locationswiftcommentcomponent.LocationSwiftCommentComponentImpl
import com.tencent.ilive.locationswiftcommentcomponent_interface.LocationSwiftCommentDelegate

class LocationSwiftCommentBuilder : BaseComponentBuilder() {
    override fun build(): Any {
        var component: LocationSwiftCommentComponentImpl = LocationSwiftCommentComponentImpl()
        component.setLoginProvider(object : LocationSwiftCommentDelegate(){
            override fun getLoginInfo(): LoginServiceInterface {
                // Resolved on every call from this builder's third-party service registry, not
                // stored, so each call repeats the lookup.
                return getThirdService().getService<LoginServiceInterface>(LoginServiceInterface::class.java)
            }
        })
        return component
    }
}
