/*
 * Supplies the live SDK's service factory with a QqSdk component whose methods do nothing by
 * default. Every constructor and method here first asks PatchRedirectCenter for a redirector using
 * the number pair written beside it. When one is returned, the call and its arguments go to it,
 * and any result it gives is used instead. With no redirector, build returns the anonymous QqSdk
 * below: its share methods never call their callbacks and isQqInstalled reports false, so callers
 * see this sharing as unavailable.
 */
package com.tencent.news.live.common.customservice.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.falco.base.libapi.qqsdk.QqShareCallback;
import com.tencent.falco.base.libapi.qqsdk.QqShareData;
import com.tencent.falco.base.libapi.qqsdk.QzoneShareCallback;
import com.tencent.falco.base.libapi.qqsdk.QzoneShareData;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class QqShareBuilder implements com.tencent.livesdk.servicefactory.builder.ServiceBuilder {
    public QqShareBuilder() {
        // With no redirector this constructor does nothing, and the builder keeps no state of its
        // own.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13280, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public com.tencent.falco.base.libapi.Component2 build(ServiceProvider factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13280, (short) 2);
        if (redirector != null) {
            // The redirector's result is cast to Component2, so anything else it returns ends in a
            // ClassCastException. This path is the only one that passes on factory; the default
            // object below never reads it.
            return (com.tencent.falco.base.libapi.Component2) redirector.redirect((short) 2, this, factory);
        }
        // No-op QQ SDK: sharing is not supported here
        return new com.tencent.falco.base.libapi.qqsdk.QqSdk() {
            {
                // Instance initializer of the anonymous QqSdk; it gives a redirector, if one
                // exists, both the new object and the enclosing builder.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13279, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, QqShareBuilder.this);
                }
            }

            @Override
            public void clearEventOutput() {
                // Lifecycle and event hooks below have empty defaults, so onCreate, onDestroy and
                // clearEventOutput may be called in any order without effect unless redirected.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13279, (short) 10);
                if (redirector != null) {
                    redirector.redirect((short) 10, this);
                }
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13279, (short) 6);
                if (redirector != null) {
                    // The two ints are boxed and packed with this and data into one Object array
                    // before being handed to the redirector.
                    redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
                }
            }

            @Override
            public void onCreate(Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13279, (short) 8);
                if (redirector != null) {
                    redirector.redirect((short) 8, this, context);
                }
            }

            @Override
            public void onDestroy() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13279, (short) 9);
                if (redirector != null) {
                    redirector.redirect((short) 9, this);
                }
            }

            @Override
            public void shareToQq(Activity activity, QqShareData shareTextContent,
                    QqShareCallback callback) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13279, (short) 5);
                if (redirector != null) {
                    // Without a redirector neither the activity nor the share data is touched and
                    // the callback is never invoked, so a caller waiting on it gets no reply.
                    redirector.redirect((short) 5, this, activity, shareTextContent, callback);
                }
            }

            @Override
            public void shareToQzone(Activity activityOutput, QzoneShareData mCurShareContent,
                    QzoneShareCallback mShareCallback) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13279, (short) 3);
                if (redirector != null) {
                    // As with shareToQq, the QzoneShareCallback is dropped when no redirector
                    // exists.
                    redirector.redirect((short) 3, this, activityOutput, mCurShareContent, mShareCallback);
                }
            }

            @Override
            public boolean isQqInstalled() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13279, (short) 7);
                if (redirector != null) {
                    // Unboxing throws NullPointerException if the redirector returns null and
                    // ClassCastException if it returns a non-Boolean.
                    return (Boolean) redirector.redirect((short) 7, this);
                }
                // Without a redirector this object always reports not installed.
                return false;
            }
        };
    }
}
