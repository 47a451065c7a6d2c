/*
 * Gives the service factory a WeiboSdk component that does nothing unless a redirector takes over.
 * Each method asks PatchRedirectCenter for a redirector keyed by the number pair written beside it
 * and, if one is returned, passes it the receiver and the arguments; a returned value replaces the
 * default. Otherwise build yields the anonymous WeiboSdk below, where lifecycle hooks are empty,
 * shareToWeibo drops its result handler, and isWeiboInstalled answers false.
 */
package com.tencent.news.live.common.customservice.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class WeiboShareBuilder implements com.tencent.livesdk.servicefactory.builder.ServiceBuilder {
    public WeiboShareBuilder() {
        // The new builder instance is the only argument handed to a redirector here; nothing else
        // happens in the constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13282, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public com.tencent.falco.base.libapi.Component2 build(ServiceProvider factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13282, (short) 2);
        if (redirector != null) {
            // Whatever the redirector returns must be a Component2 or the cast fails; the factory
            // is used only on this branch.
            return (com.tencent.falco.base.libapi.Component2) redirector.redirect((short) 2, this, factory);
        }
        // No-op Weibo SDK: sharing is not supported here
        return new com.tencent.falco.base.libapi.weibosdk.WeiboSdk() {
            {
                // The anonymous WeiboSdk passes itself and the enclosing builder to a redirector,
                // if any, when it is created.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13281, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboShareBuilder.this);
                }
            }

            @Override
            public void clearEventOutput() {
                // The hooks onCreate, onDestroy and clearEventOutput have empty defaults, so their
                // calling order does not matter unless a redirector handles them.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13281, (short) 8);
                if (redirector != null) {
                    redirector.redirect((short) 8, this);
                }
            }

            @Override
            public void onCreate(Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13281, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this, context);
                }
            }

            @Override
            public void onDestroy() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13281, (short) 7);
                if (redirector != null) {
                    redirector.redirect((short) 7, this);
                }
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13281, (short) 5);
                if (redirector != null) {
                    // requestCode and resultCode are boxed and packed with this and data into one
                    // Object array for the redirector.
                    redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
                }
            }

            @Override
            public void shareToWeibo(Activity activityOutput, com.tencent.falco.base.libapi.weibosdk.WeiboShareContent mCurSharePreviewContent,
                    com.tencent.falco.base.libapi.weibosdk.WeiboShareResultHandler mCurShareCallback) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13281, (short) 4);
                if (redirector != null) {
                    // With no redirector the share content is ignored and the result handler is
                    // never called back.
                    redirector.redirect((short) 4, this, activityOutput, mCurSharePreviewContent, mCurShareCallback);
                }
            }

            @Override
            public boolean isWeiboInstalled() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13281, (short) 3);
                if (redirector != null) {
                    // The cast unboxes the redirector's reply, so a null or non-Boolean value
                    // throws.
                    return (Boolean) redirector.redirect((short) 3, this);
                }
                // Default answer when nothing is redirected, so this WeiboSdk always claims the
                // app is absent.
                return false;
            }
        };
    }
}
