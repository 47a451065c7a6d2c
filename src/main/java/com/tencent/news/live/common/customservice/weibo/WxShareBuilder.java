/*
 * Hands the service factory a WxSdk component whose methods do nothing unless a redirector takes
 * over. For each method a redirector is fetched from PatchRedirectCenter by the number pair beside
 * it; if present, it receives the receiver and the arguments, and a value it returns replaces the
 * default. Without one, build returns the anonymous WxSdk below: both share methods ignore their
 * content and listener, lifecycle hooks are empty, and isWxInstalled reports false.
 */
package com.tencent.news.live.common.customservice.weibo;

import android.app.Activity;
import android.content.Context;

import com.tencent.falco.base.libapi.wxsdk.WxShareType;
import com.tencent.falco.base.libapi.wxsdk.WxMiniProgramContent;
import com.tencent.falco.base.libapi.wxsdk.WxShareCallback;
import com.tencent.falco.base.libapi.wxsdk.WxWebPageContent;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class WxShareBuilder implements com.tencent.livesdk.servicefactory.builder.ServiceBuilder {



    public WxShareBuilder() {
        // Apart from offering the new builder to a redirector, the constructor does nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13284, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }


    @Override
    public com.tencent.falco.base.libapi.Component2 build(ServiceProvider factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13284, (short) 2);
        if (redirector != null) {
            // The cast requires the redirector to return a Component2; factory is forwarded on
            // this branch and unused on the default one.
            return (com.tencent.falco.base.libapi.Component2) redirector.redirect((short) 2, this, factory);
        }
        // No-op WeChat SDK: sharing is not supported here
        return new com.tencent.falco.base.libapi.wxsdk.WxSdk() {
            {
                // When the anonymous WxSdk is built, a redirector, if present, receives both the
                // object and its enclosing WxShareBuilder.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13283, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WxShareBuilder.this);
                }
            }

            @Override
            public void clearEventOutput() {
                // Empty unless redirected, like onCreate and onDestroy below, so no call order is
                // required among them.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13283, (short) 12);
                if (redirector != null) {
                    redirector.redirect((short) 12, this);
                }
            }

            @Override
            public boolean isWxInstalled() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13283, (short) 7);
                if (redirector != null) {
                    // Unboxing throws if the redirector returns null or a non-Boolean.
                    return (Boolean) redirector.redirect((short) 7, this);
                }
                // Fallback when no redirector exists: WeChat is always reported as not installed.
                return false;
            }


            @Override
            public void onCreate(Context context) {
                // The context is neither stored nor used unless a redirector handles the call.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13283, (short) 10);
                if (redirector != null) {
                    redirector.redirect((short) 10, this, context);
                }
            }

            @Override
            public void onDestroy() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13283, (short) 11);
                if (redirector != null) {
                    redirector.redirect((short) 11, this);
                }
            }

            @Override
            public void shareMiniProgram(Activity activity, WxShareType type, WxMiniProgramContent content, WxShareCallback listener) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13283, (short) 6);
                if (redirector != null) {
                    // Without a redirector the mini program content is discarded and the listener
                    // never hears back, whatever the share type.
                    redirector.redirect((short) 6, this, activity, type, content, listener);
                }
            }

            @Override
            public void shareWebPage(Activity activity, WxShareType wxShareType_TimeLine, WxWebPageContent content, WxShareCallback listener) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13283, (short) 4);
                if (redirector != null) {
                    // The share type, content and listener are passed to the redirector unchanged;
                    // with none, this call has no effect and the listener is never invoked.
                    redirector.redirect((short) 4, this, activity, wxShareType_TimeLine, content, listener);
                }
            }
        };
    }

}
