/*
 * Builds the emotion barrage component and gives it a login provider backed by this builder's
 * third-party services.
 */
package com.tencent.ilive.components.emotionbarrage

import com.tencent.falco.base.libapi.login.LoginService
import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.emotionbarragemodulecomponent.EmotionBarrageModuleComponentImpl
import com.tencent.ilive.emotionbarragemodulecomponent_interface.LoginProvider

class EmotionBarrageComponentBuilder : BaseComponentBuilder() {

    override fun build(): Any {
        val impl = EmotionBarrageModuleComponentImpl()
        // The provider looks LoginService up again on every getLoginService call, not once when
        // the component is built.
        impl.setLoginProvider(object : LoginProvider {
            override fun getLoginService(): LoginService {
                return getThirdService().getService(LoginService::class.java)
            }
        })
        return impl
    }
}
