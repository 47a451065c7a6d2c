/*
 * Adapts the host's ServiceBundle to the SupervisionMenuContext the supervision menu uses.
 * fetchUserInfo asks the UserInfoService for a uid, turns the returned record into a
 * SupervisionMenuUser and reports it, or a failure, to the caller's callback. buildAvatarUrl
 * supplies the avatar link, preferring the record's own URL and otherwise building one from a
 * configured prefix. The logger and image loader are looked up from the same bundle on each call,
 * so nothing is cached beyond the bundle itself.
 */
package com.tencent.ilive.components.supervisionmenucomponent;

import android.text.TextUtils;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.utils.StringFormatUtils;
import com.tencent.ilive.base.component.ServiceBundle;
import com.tencent.ilive.supervisionmenucomponent_interface.SupervisionMenuContext;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.SupervisionMenuUser;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;
import com.tencent.ilivesdk.userinfoservice_interface.model.UserInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class SupervisionMenuAdapterImpl implements SupervisionMenuContext {
    /**
     * Set by the constructor; getFirst supplies the config, general-info, image-loader and log
     * services, getThird the user-info service. Every method dereferences it, so a null bundle
     * fails on first use.
     */
    public ServiceBundle context;

    public SupervisionMenuAdapterImpl(ServiceBundle serviceBundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14307, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) serviceBundle);
        } else {
            this.context = serviceBundle;
        }
    }

    public final String buildAvatarUrl(String avatarUrl, String userId, int size) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14307, (short) 6);
        String urlPrefix = "https://avatar.example/head/";
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 6, this, avatarUrl, userId, Integer.valueOf(size));
        }
        // A non-empty URL from the record wins outright; no config is read and size is ignored.
        if (!StringFormatUtils.isEmpty(avatarUrl)) {
            return avatarUrl;
        }
        // Without a URL, a non-empty userId lets one be built; with both empty the method falls
        // through to return an empty string.
        if (!StringFormatUtils.isEmpty(userId)) {
            try {
                JSONObject json = this.context.getFirst().getService(LiveConfigServiceInterface.class).getJson("common_urls");
                if (json != null) {
                    // The prefix comes from the person_head_pic entry of the common_urls config; a
                    // missing or empty entry keeps the built-in default. If get throws
                    // JSONException because the key is absent, the catch below leaves the default
                    // in place.
                    String configuredPrefix = (String) json.get("person_head_pic");
                    if (!StringFormatUtils.isEmpty(configuredPrefix)) {
                        urlPrefix = configuredPrefix;
                    }
                }
                if (TextUtils.isEmpty(urlPrefix)) {
                    urlPrefix = "https://avatar.example/head/";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.context.getFirst().getService(GeneralInfo.class).isBackground();
            // The prefix is followed by userId then size as path segments; for example userId 123
            // and size 80 yield the prefix plus 123/80.
            return String.format(urlPrefix + "%s/%d", userId, Integer.valueOf(size));
        }
        return "";
    }

    @Override
    public void fetchUserInfo(long uid, SupervisionMenuContext.UserInfoCallback userInfoCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14307, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, Long.valueOf(uid), userInfoCallback);
        } else {
            // The query goes to the user-info service from the bundle's third entry; the anonymous
            // callback below converts its answer for the menu's callback.
            this.context.getThird().getService(UserInfoService.class).queryUserInfo(uid, new UserInfoService.UserInfoCallback() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14306, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, SupervisionMenuAdapterImpl.this, userInfoCallback);
                    }
                }

                @Override
                public void onFail(boolean failureFlag, int errorCode, String errorMsg) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14306, (short) 3);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 3, this, Boolean.valueOf(failureFlag), Integer.valueOf(errorCode), errorMsg);
                        return;
                    }
                    // Failures pass through unchanged; a null menu callback means the result is
                    // dropped.
                    SupervisionMenuContext.UserInfoCallback userInfoCallback2 = userInfoCallback;
                    if (userInfoCallback2 != null) {
                        userInfoCallback2.onFailure(failureFlag, errorCode, errorMsg);
                    }
                }

                @Override
                public void onSuccess(UserInfo userInfo) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14306, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, userInfo);
                        return;
                    }
                    // A null record is logged and treated as a failure with flag false and code
                    // -99, so the caller sees onFailure rather than a user without data.
                    if (userInfo == null) {
                        SupervisionMenuAdapterImpl.this.getLogger().e("SupervisionMenuAdapterImpl", "userInfo is null");
                        onFail(false, -99, "userInfo is null");
                        return;
                    }
                    // With no menu callback the record is discarded without building a user.
                    if (userInfoCallback != null) {
                        SupervisionMenuUser supervisionMenuUser = new SupervisionMenuUser();
                        supervisionMenuUser.nickName = userInfo.nick;
                        // The user-info service's record carries no role (and the menu user holds
                        // none), so only the name and avatar are handed on.
                        // Avatar size is fixed at 80, which becomes the last path segment of a
                        // built URL.
                        supervisionMenuUser.avatarUrl = SupervisionMenuAdapterImpl.this.buildAvatarUrl(userInfo.avatarUrl, String.valueOf(userInfo.uid), 80);
                        userInfoCallback.onSuccess(supervisionMenuUser);
                    }
                }
            });
        }
    }

    @Override
    public ImageLoader getImageLoader() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14307, (short) 4);
        if (iPatchRedirector != null) {
            return (ImageLoader) iPatchRedirector.redirect((short) 4, (Object) this);
        }
        // Looked up afresh on each call from the bundle's first entry.
        return this.context.getFirst().getService(ImageLoader.class);
    }

    @Override
    public LogInterface getLogger() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14307, (short) 2);
        if (iPatchRedirector != null) {
            return (LogInterface) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        // Also used by the user-info callback to log a null record.
        return this.context.getFirst().getService(LogInterface.class);
    }
}
