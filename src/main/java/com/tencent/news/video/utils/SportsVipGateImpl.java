/*
 * VideoNavigator service that checks a sports video's access before playback goes on. open takes
 * one of two routes, chosen by RemoteValueConfig.isLiveVideoAuthEnabled. On the first route it
 * opens an Item built from the VideoAdInfo id through the router. On the other, a logged-in user
 * is sent to the sports plugin's "sports_open_vip" call, and the plugin's answer goes back through
 * OpenCallback. A user failing UserInfoManager.isQqOrWxCookieValid is sent to login first, and
 * LoginVipSubscriber then asks the plugin for "sports_live_auth" and treats a skip_ad flag as
 * success.
 */
package com.tencent.news.video.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ads.api.video.VideoAdInfo;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.view.vertical.FragmentCache;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

@Service
public class SportsVipGateImpl implements VideoNavigator {

    public SportsVipGateImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11481, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }


    @Override
    public void open(Context context, VideoParams arg, OpenCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11481, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, arg, callback);
            return;
        }
        // Null params end the call without invoking the callback, so a caller must not wait on it
        // in that case.
        if (arg == null) {
            return;
        }
        // Takes the ad id from the VideoAdInfo service registered under "_default_impl_"; as
        // getMayNull allows, the result may be null.
        String url = Services.getMayNull(VideoAdInfo.class,
                "_default_impl_", VideoAdInfo::getVideoAdId);
        if (RemoteValueConfig.isLiveVideoAuthEnabled()) {
            // On this route the Item carries the url (an empty string instead of null) and article
            // type "230", the router opens it with request code 199, and callback is not called.
            Item item = new Item();
            if (!TextUtils.isEmpty(url)) {
                item.setUrl(url);
            } else {
                item.setUrl("");
            }
            item.setArticletype("230");
            RouterFacade.requestForItem(context, item)
                    .setRequestCode(199)
                    .navigate();
        } else {
            // Login comes first; LoginVipSubscriber continues the flow on its own, and open
            // returns without calling the plugin here.
            if (!UserInfoManager.isQqOrWxCookieValid()) {
                LoginHelper.loginWithHint(17, "", new LoginVipSubscriber(arg, callback));
                return;
            }
            if (TextUtils.isEmpty(url)) {
                url = "";
            }

            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Plugin arguments are the url under "url" and the match id under "mid"; the plugin's
            // answer reaches callback through OpenVipResponseListener.
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("mid", arg.getMatchId());
            FragmentCache.requestPluginRuntime("com.tencent.news.sports", "sports_open_vip", null, bundle, new OpenVipResponseListener(callback));
        }
    }

    @Override
    public boolean canOpen(VideoParams arg, VideoReportInfo vri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11481, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, this, arg, vri)).booleanValue();
        }
        // Null params cannot be opened.
        if (arg == null) {
            return false;
        }
        String url = "";
        // A true result needs both a non-empty match id and a non-empty url.
        boolean canOpenOnNet = !TextUtils.isEmpty(arg.getMatchId()) && !TextUtils.isEmpty(url);
        return canOpenOnNet;
    }

    /**
     * Login callback that carries the params and callback from open across the login step. Cancel
     * and failure both report onFailure, while success moves on to the live-auth plugin call.
     */
    private class LoginVipSubscriber extends AbsLoginSubscriber {

        private final OpenCallback callback;
        private final VideoParams arg;

        /**
         * The fields are assigned before the redirect check, so they hold values even when a
         * redirector takes over the constructor.
         */
        LoginVipSubscriber(VideoParams arg, OpenCallback callback) {
            this.arg = arg;
            this.callback = callback;
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11479, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, SportsVipGateImpl.this, arg, callback);
            }
        }

        @Override
        public void onLoginCancel() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11479, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }
            // The base class handling runs first, then the caller learns of the cancel through
            // onFailure.
            super.onLoginCancel();
            callback.onFailure();
        }

        @Override
        public void onLoginFailure(String errorMsg) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11479, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, errorMsg);
                return;
            }
            super.onLoginFailure(errorMsg);
            callback.onFailure();
        }

        @Override
        public void onLoginSuccess(String from) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11479, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, from);
                return;
            }
            // Only the match id goes to the "sports_live_auth" call; SkipAdResponseListener reads
            // its answer.
            Bundle bundle = new Bundle();
            bundle.putString("mid", arg.getMatchId());
            FragmentCache.requestPluginRuntime("com.tencent.news.sports", "sports_live_auth", null, bundle, new SkipAdResponseListener(this));
        }

        /**
         * Reads the live-auth reply and holds the enclosing subscriber so it can reach that
         * subscriber's callback.
         */
        private class SkipAdResponseListener implements IPluginRuntimeService.IReflectPluginRuntimeResponse {
            private final LoginVipSubscriber outer;

            SkipAdResponseListener(LoginVipSubscriber subscriber) {
                this.outer = subscriber;
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11478, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, subscriber);
                }
            }

            @Override
            public void onFail(String msg, Throwable throwable) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11478, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, msg, throwable);
                }
            }

            @Override
            public void onRawResponse(String str) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11478, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, str);
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11478, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, bundle);
                    return;
                }
                // skip_ad true leads to onSuccess; false or a missing key (getBoolean's default is
                // false) leads to onFailure.
                boolean skipAd = false;
                if (bundle != null) {
                    skipAd = bundle.getBoolean("skip_ad");
                } else {
                    outer.callback.onFailure();
                }
                if (skipAd){
                    outer.callback.onSuccess();
                } else {
                    outer.callback.onFailure();
                }
            }
        }
    }

    /**
     * Reply handler for "sports_open_vip": onSuccess and onFail map straight onto callback, which
     * may be null, and onRawResponse does nothing locally.
     */
    private class OpenVipResponseListener implements IPluginRuntimeService.IReflectPluginRuntimeResponse {

        private final OpenCallback callback;

        OpenVipResponseListener(OpenCallback callback) {
            this.callback = callback;
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11480, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, SportsVipGateImpl.this, callback);
            }
        }

        @Override
        public void onFail(String msg, Throwable throwable) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11480, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, msg, throwable);
                return;
            }
            if (callback != null) {
                callback.onFailure();
            }
        }

        @Override
        public void onRawResponse(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11480, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, str);
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11480, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, bundle);
                return;
            }
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
