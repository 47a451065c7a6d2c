/*
 * Builds the news live login service once and returns that same instance on every later build
 * call. The service is given the SDK login service and a supplier that looks up the video player
 * of the current room. It is also given a login action that runs the host's login and reports back
 * through success and failure handlers.
 */
package com.tencent.news.live.common.customservice.login

import com.tencent.falco.base.libapi.Component2
import com.tencent.falco.base.libapi.login.LoginState
import com.tencent.falco.base.libapi.login.LoginServiceInterface
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.ilive.minisdk.builder.login.LoginBuilder
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsliveloginservice.NewsLiveLoginService
import com.tencent.livesdk.accountengine.LoginCallback
import com.tencent.livesdk.roomengine.RoomEngineLogic
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder
import com.tencent.news.live.common.login.LiveLoginManager

class CustomLoginServiceBuilder : ServiceBuilder {
    private var loginService: NewsLiveLoginService? = null

    /**
     * 首次调用时创建登录服务，之后复用
     */
    override fun build(d: ServiceProvider?): Component2 {
        // After the first call the provider d is no longer used, even if a different one is
        // passed.
        if (null != loginService) {
            return loginService!!
        }
        loginService = NewsLiveLoginService(LoginBuilder().build(d) as LoginServiceInterface,
            {
                // This runs each time the supplier is invoked, so the player comes from whatever
                // room engine exists at that moment. With no room engine it yields null.
                val roomEngineLogic: RoomEngineLogic? = EngineManager.getInstance().getEngine().getRoomEngine()
                if (null != roomEngineLogic) {
                    roomEngineLogic.getService(NewsVideoPlayer::class.java)
                } else null
            },
            { loginSuccessHandler, loginFailHandler ->

                val callBack: LoginCallback = object : LoginCallback {
                    override fun onSuccess(loginState: LoginState?) {
                        loginSuccessHandler()
                    }

                    override fun onFail(i: Int, s: String?) {
                        // 错误码为 -1 时不回调失败
                        if (i != -1) {
                            loginFailHandler()
                        }
                    }
                }
                LiveLoginManager().login(callBack)
            })
        return loginService!!
    }

}
