/*
 * Builds a CustomShareComponent and gives it an anonymous ShareDependencies adapter that supplies
 * the services and settings it needs. Every method here, including the constructors of the factory
 * and the adapter, first asks PatchRedirectCenter for a redirector by class id and method index. A
 * non-null redirector receives the same index and takes over the call, and its result is cast to
 * the declared return type. Otherwise the default runs: a service lookup through getFirstService,
 * getSecondService or getThirdService, or a fixed constant.
 */
package com.tencent.ilive.components.sharecomponent

import android.graphics.drawable.Drawable
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.base.libapi.log.LogInterface
import com.tencent.falco.base.libapi.login.LoginService
import com.tencent.falco.base.libapi.qqsdk.QqSdk
import com.tencent.falco.base.libapi.toast.ToastService
import com.tencent.falco.base.libapi.weibosdk.WeiboSdk
import com.tencent.falco.base.libapi.wxsdk.WxSdk
import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.sharecomponent.custom.CustomShareComponent
import com.tencent.ilive.sharecomponent_interface.ShareDependencies
import com.tencent.ilive.sharecomponent_interface.model.ShareChannel
import com.tencent.ilive.sharecomponent_interface.model.ShareParams
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class ShareComponentFactory : BaseComponentBuilder() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(14303, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * A redirected build() returns the redirector's result as is. Otherwise each call creates a
     * new component and a new adapter, so no instance is shared between builds.
     */
    override fun build(): Any {
        val redirector = PatchRedirectCenter.getRedirector(14303, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Any
        }
        val shareComponent = CustomShareComponent()

        // All adapter methods use one class id, and each uses its own method index. The index
        // passed to redirect always matches the one used for the lookup.
        shareComponent.setShareAdapter(object : ShareDependencies {
            init {
                val redirector = PatchRedirectCenter.getRedirector(14302, 1.toShort())
                if (redirector != null) {
                    // The enclosing factory is passed along with the adapter, so a redirected
                    // construction receives both objects.
                    redirector.redirect(1.toShort(), this, this@ShareComponentFactory)
                }
            }

            override fun getWxApi(): WxSdk {
                val redirector = PatchRedirectCenter.getRedirector(14302, 4.toShort())
                if (redirector != null) {
                    return redirector.redirect(4.toShort(), this) as WxSdk
                }
                // The WeChat, Weibo, toast, QQ, app-info and logger dependencies are all looked up
                // through getFirstService.
                return getFirstService().getService(WxSdk::class.java)
            }

            override fun getWeiboApi(): WeiboSdk {
                val redirector = PatchRedirectCenter.getRedirector(14302, 5.toShort())
                if (redirector != null) {
                    return redirector.redirect(5.toShort(), this) as WeiboSdk
                }
                return getFirstService().getService(WeiboSdk::class.java)
            }

            override fun getToast(): ToastService {
                val redirector = PatchRedirectCenter.getRedirector(14302, 6.toShort())
                if (redirector != null) {
                    return redirector.redirect(6.toShort(), this) as ToastService
                }
                return getFirstService().getService(ToastService::class.java)
            }

            override fun getLoginService(): LoginService {
                val redirector = PatchRedirectCenter.getRedirector(14302, 8.toShort())
                if (redirector != null) {
                    return redirector.redirect(8.toShort(), this) as LoginService
                }
                // Login is the only dependency fetched through getThirdService instead of
                // getFirstService.
                return getThirdService().getService(LoginService::class.java)
            }

            override fun getQqApi(): QqSdk {
                val redirector = PatchRedirectCenter.getRedirector(14302, 3.toShort())
                if (redirector != null) {
                    return redirector.redirect(3.toShort(), this) as QqSdk
                }
                return getFirstService().getService(QqSdk::class.java)
            }

            override fun getAppInfo(): GeneralInfo {
                val redirector = PatchRedirectCenter.getRedirector(14302, 9.toShort())
                if (redirector != null) {
                    return redirector.redirect(9.toShort(), this) as GeneralInfo
                }
                return getFirstService().getService(GeneralInfo::class.java)
            }

            override fun getShareParams(channel: ShareChannel?): ShareParams? {
                val redirector = PatchRedirectCenter.getRedirector(14302, 10.toShort())
                if (redirector != null) {
                    return redirector.redirect(10.toShort(), this, channel) as ShareParams?
                }
                // Unless redirected, no share parameters are supplied for any channel, including a
                // null one.
                return null;
            }

            override fun isNetworkAvailable(): Boolean {
                val redirector = PatchRedirectCenter.getRedirector(14302, 20.toShort())
                if (redirector != null) {
                    return redirector.redirect(20.toShort(), this) as Boolean
                }
                // getSecondService is called with a safe call, so a null result skips the lookup
                // and leaves proxyHost null.
                val proxyHost = getSecondService()?.getService(ProxyHost::class.java)
                // The comparison with == true turns every null in the chain into false. The result
                // is true only when a ProxyHost is found and its player state reports isStopped as
                // true.
                return proxyHost?.getPlayerState()?.isStopped == true
            }

            override fun getLogger(): LogInterface {
                val redirector = PatchRedirectCenter.getRedirector(14302, 2.toShort())
                if (redirector != null) {
                    return redirector.redirect(2.toShort(), this) as LogInterface
                }
                return getFirstService().getService(LogInterface::class.java)
            }

            override fun getScreenDensity(): Float {
                val redirector = PatchRedirectCenter.getRedirector(14302, 14.toShort())
                if (redirector != null) {
                    // The cast to the non-null Float throws if the redirector returns null. The
                    // Boolean and Int casts in the other methods behave the same way.
                    return redirector.redirect(14.toShort(), this) as Float
                }
                // The default is negative, so it can never be a real screen density.
                return -1f
            }

            override fun getDefaultIcon(): Drawable? {
                val redirector = PatchRedirectCenter.getRedirector(14302, 13.toShort())
                if (redirector != null) {
                    return redirector.redirect(13.toShort(), this) as Drawable?
                }
                return null;
            }

            override fun isSaveImageEnabled(): Boolean {
                val redirector = PatchRedirectCenter.getRedirector(14302, 15.toShort())
                if (redirector != null) {
                    return redirector.redirect(15.toShort(), this) as Boolean
                }
                // Saving images and the QR code both default to off, and only a redirector can
                // turn them on.
                return false
            }

            override fun isQrCodeEnabled(): Boolean {
                val redirector = PatchRedirectCenter.getRedirector(14302, 17.toShort())
                if (redirector != null) {
                    return redirector.redirect(17.toShort(), this) as Boolean
                }
                return false;
            }

            override fun isWxInstalled(): Boolean {
                val redirector = PatchRedirectCenter.getRedirector(14302, 16.toShort())
                if (redirector != null) {
                    return redirector.redirect(16.toShort(), this) as Boolean
                }
                // Unless redirected, WeChat is reported as installed without any check being made.
                return true
            }

            override fun getShareTitleRes(): Int {
                val redirector = PatchRedirectCenter.getRedirector(14302, 18.toShort())
                if (redirector != null) {
                    return redirector.redirect(18.toShort(), this) as Int
                }
                // 0 is never a valid Android resource id, so by default no title resource is
                // given. getShareIconRes below returns the same default.
                return 0;
            }

            override fun getShareIconRes(): Int {
                val redirector = PatchRedirectCenter.getRedirector(14302, 19.toShort())
                if (redirector != null) {
                    return redirector.redirect(19.toShort(), this) as Int
                }
                return 0;
            }
        })
        return shareComponent
    }
}
