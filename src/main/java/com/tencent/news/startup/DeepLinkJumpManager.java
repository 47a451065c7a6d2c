/*
 * Fetches a deferred deep link once, on a first install started from the launcher icon, and routes
 * to it while the main screen is resumed. tryRequestDeepLink checks those conditions, marks the
 * fetch as done, and calls requestDeepLink, whose parser turns the JSON reply into a DeepLink. The
 * success callback stores it and calls handleDeepLink, and onResume calls it again with the stored
 * link, so whichever of reply and resume comes last can start the jump. hasJumped and
 * isMainResumed limit this to one jump per instance, made only while resumed. Every method first
 * hands its call to a registered redirector when PatchRedirectCenter supplies one.
 */
package com.tencent.news.startup;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.module.deeplink.DeepLink;
import com.tencent.news.network.HostConfig;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.shareprefrence.AppVersionPrefs;
import com.tencent.news.startup.utils.DeepLinkPrefs;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.FetchCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.JsonRequest;
import com.tencent.renews.network.base.command.TNRequest;

public class DeepLinkJumpManager {
    /**
     * Null until a request succeeds; onResume hands it to handleDeepLink.
     */
    public DeepLink deepLink;
    /**
     * Set by the first handleDeepLink call that passes the state checks and never cleared, so
     * every later call returns false even if that attempt failed.
     */
    public boolean hasJumped = false;
    /**
     * True between onResume and onPause; a reply that arrives while this is false waits in
     * deepLink for the next resume.
     */
    public boolean isMainResumed = false;
    public Context mContext;

    public DeepLinkJumpManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15030, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        } else {
            // The application context serves both the Android ID lookup and the route start.
            this.mContext = AppUtil.getGlobalApplication();
        }
    }

    /**
     * Static accessors let the anonymous callback read and write deepLink; setDeepLink returns the
     * link it stored.
     */
    public static DeepLink getDeepLink(DeepLinkJumpManager manager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15030, (short) 9);
        if (redirector != null) {
            return (DeepLink) redirector.redirect((short) 9, (Object) manager);
        }
        return manager.deepLink;
    }

    public static DeepLink setDeepLink(DeepLinkJumpManager manager, DeepLink link) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15030, (short) 8);
        if (redirector != null) {
            return (DeepLink) redirector.redirect((short) 8, (Object) manager, (Object) link);
        }
        manager.deepLink = link;
        return link;
    }

    /**
     * Returns once the request is started; the callback later receives the parser's DeepLink as
     * the result data.
     */
    public void requestDeepLink(FetchCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15030, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) callback);
            return;
        }
        // Query parameters are the manufacturer as channel, the package name and the Android ID,
        // on the host from HostConfig getRHost().
        new JsonRequest<>(HostConfig.getUrls().getRHost() + "gw/deeplink").addUrlParams("channel", DeviceBrandUtil.getManufacturer()).addUrlParams("packageName", AppUtil.getPackageName3()).addUrlParams("android_id", DeviceInfo2.getAndroidId(this.mContext)).jsonParser(new StringParser() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15029, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) DeepLinkJumpManager.this);
                }
            }

            @Override
            public Object parse(String val) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15029, (short) 3);
                return redirector != null ? redirector.redirect((short) 3, (Object) this, (Object) val) : parseDeepLink(val);
            }

            public DeepLink parseDeepLink(String val) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15029, (short) 2);
                return redirector != null ? (DeepLink) redirector.redirect((short) 2, (Object) this, (Object) val) : GsonProvider2.getGson().fromJson(val, DeepLink.class);
            }
        }).response(callback).build().start();
    }

    /**
     * Returns true only when a route was started. A repeat call, a call while paused, or a null
     * link logs the three conditions and returns false without changing hasJumped.
     */
    public boolean handleDeepLink(DeepLink link) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15030, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, (Object) this, (Object) link)).booleanValue();
        }
        if (this.hasJumped || !this.isMainResumed || link == null) {
            LogUtils.logInfo("DNUJumpManager", "\u5f02\u5e38\u6d41\u7a0b\uff1a hasJump " + this.hasJumped + " !isMainResume " + (!this.isMainResumed) + " deepLink == null " + (link == null ? true : false));
            return false;
        }
        // Claimed before the reply is checked, so a bad reply or an empty URL also uses up the
        // single attempt.
        this.hasJumped = true;
        boolean success = true;
        // Failure codes sent with ev_deeplink_fail are 1 for not an icon start, 2 for an empty
        // URL, and 3 for a missing rspHead or a non-zero code.
        if (link.rspHead == null || link.rspHead.code != 0) {
            new ReportEvent2.ReportEventBuilder().setId("ev_deeplink_fail").putParam("error_code", 3).report();
            LogUtils.logInfo("DNUJumpManager", "deepLink res error");
            return false;
        }
        LogUtils.logInfo("DNUJumpManager", "deeplinkUrl\uff1a " + link.deeplinkUrl);
        // A non-empty URL is reported and routed under the "dnujump" name with the reply's
        // channel; success stays true once the route is started, whatever the router then does.
        if (!TextUtils.isEmpty(link.deeplinkUrl)) {
            new ReportEvent2.ReportEventBuilder().setId("ev_deeplink_jump").putParam("scheme_url", link.deeplinkUrl).putParam("jump_from", link.channel).report();
            RouterFacade.requestWithChannelAndName(this.mContext, UrlUtils.parseUriOrNull(link.deeplinkUrl), "dnujump", link.channel).start();
        } else {
            success = false;
            new ReportEvent2.ReportEventBuilder().setId("ev_deeplink_fail").putParam("error_code", 2).report();
        }
        return success;
    }

    /**
     * Returns true when the request was sent and false when a guard stopped it; it says nothing
     * about whether a jump follows.
     */
    public boolean tryRequestDeepLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15030, (short) 5);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 5, (Object) this)).booleanValue();
        }
        // Guards run in this order: not a new install, not started from the icon (reported with
        // the start source), and deep link already fetched.
        if (!AppVersionPrefs.isNewInstall()) {
            LogUtils.logInfo("DNUJumpManager", "\u975e\u521d\u6b21\u5b89\u88c5");
            return false;
        } else if (!StartFromManager.isIconStart()) {
            new ReportEvent2.ReportEventBuilder().setId("ev_deeplink_fail").putParam("error_code", 1).putParam("first_open_path", StartFromManager.getStartFrom()).report();
            LogUtils.logInfo("DNUJumpManager", "\u975eicon\u542f\u52a8");
            return false;
        } else if (DeepLinkPrefs.isDeepLinkEnabled()) {
            LogUtils.logInfo("DNUJumpManager", "\u83b7\u53d6\u8fc7deeplink");
            return false;
        } else {
            // Set before the request goes out, so a later call stops at the check above even if
            // this request fails or is cancelled.
            DeepLinkPrefs.setDeepLinkEnabled(true);
            requestDeepLink(new FetchCallback() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15028, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this, (Object) DeepLinkJumpManager.this);
                    }
                }

                @Override
                public void onSuccess(TNRequest request, CommandResult result) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15028, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, (Object) this, (Object) request, (Object) result);
                        return;
                    }
                    LogUtils.logInfo("DNUJumpManager", "onSuccess : " + result.getContent());
                    // Stored before handling so onResume can retry it if the main screen is not
                    // resumed yet.
                    DeepLinkJumpManager.setDeepLink(DeepLinkJumpManager.this, (DeepLink) result.getData());
                    DeepLinkJumpManager manager = DeepLinkJumpManager.this;
                    manager.handleDeepLink(DeepLinkJumpManager.getDeepLink(manager));
                }

                // Errors and cancellations are only logged; deepLink stays null and no retry is
                // made.
                @Override
                public void onError(TNRequest request, CommandResult result) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15028, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, (Object) this, (Object) request, (Object) result);
                    } else {
                        LogUtils.logInfo("DNUJumpManager", "onError");
                    }
                }

                @Override
                public void onCanceled(TNRequest request, CommandResult result) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15028, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, (Object) this, (Object) request, (Object) result);
                    } else {
                        LogUtils.logInfo("DNUJumpManager", "onCanceled");
                    }
                }
            });
            return true;
        }
    }

    /**
     * Call this on each resume of the main screen: it sets the flag, then retries the stored link,
     * which does nothing once hasJumped is set or while deepLink is null.
     */
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15030, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this);
            return;
        }
        this.isMainResumed = true;
        handleDeepLink(this.deepLink);
    }

    /**
     * Clearing the flag makes a reply that comes in while paused wait in deepLink for the next
     * onResume.
     */
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15030, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this);
        } else {
            this.isMainResumed = false;
        }
    }
}
