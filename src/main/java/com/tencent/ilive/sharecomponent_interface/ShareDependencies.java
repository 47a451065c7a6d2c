/*
 * Declares what the share component needs from its host: a default icon, screen density, icon and
 * title resource ids, QR code and save-image switches, network and Wx-install checks, per-channel
 * ShareParams, and access to logging, toast, login, app info and the Qq, Wx and Weibo SDK objects.
 */
package com.tencent.ilive.sharecomponent_interface;

import android.graphics.drawable.Drawable;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.base.libapi.weibosdk.WeiboSdk;
import com.tencent.ilive.sharecomponent_interface.model.ShareChannel;
import com.tencent.ilive.sharecomponent_interface.model.ShareParams;

public interface ShareDependencies {
    Drawable getDefaultIcon();

    float getScreenDensity();

    boolean isNetworkAvailable();

    /**
     * Takes the selected channel, so the host can return different share content for each channel.
     */
    ShareParams getShareParams(ShareChannel shareChannel);

    int getShareIconRes();

    int getShareTitleRes();

    boolean isQrCodeEnabled();

    boolean isSaveImageEnabled();

    LogInterface getLogger();

    ToastService getToast();

    LoginService getLoginService();

    GeneralInfo getAppInfo();

    com.tencent.falco.base.libapi.qqsdk.QqSdk getQqApi();

    com.tencent.falco.base.libapi.wxsdk.WxSdk getWxApi();

    WeiboSdk getWeiboApi();

    boolean isWxInstalled();
}
