/*
 * Implements the gift panel controller on top of the services that GiftPanelComponentBuilder
 * resolves, and reads most of them through the shared builder field at call time. Panel requests
 * (open, balance, page, detail, send) are forwarded to GiftService or BalanceService together with
 * a listener object. That listener converts the reply to the panel's model types and calls the
 * panel's callback. Getters expose the builder's services and live room data. The mutable state is
 * the current panel callback, one app-state listener registered on first use, and the gift logo
 * URL pattern cached on the builder.
 */
package com.tencent.ilive.components.giftpanelcomponent;

import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.hostproxy.PlayerState2;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.activitylife.AppStateListener;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.utils.StringFormatUtils;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelController;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftInfoCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftLoadCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelCallback2;
import com.tencent.ilive.giftpanelcomponent_interface.callback.BackpackCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftResProvider;
import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.SimpleGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.PresentResult;
import com.tencent.ilive.giftpanelcomponent_interface.model.UserInfo;
import com.tencent.ilive.giftpanelcomponent_interface.callback.QueryAllGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.DefaultQueryAllGiftCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callbacksimple.DefaultTabViewInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftCount;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftDetail;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftEffectInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftPageModel;
import com.tencent.ilive.giftpanelcomponent_interface.model.OpenPanelReq;
import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;
import com.tencent.ilivesdk.balanceservice_interface.BalanceRequest;
import com.tencent.ilivesdk.giftservice_interface.GiftService;
import com.tencent.ilivesdk.giftservice_interface.model.GiftInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftSendInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftPanelComponentAdapter implements GiftPanelController {
    /**
     * Shared with the listener classes, which reach the services through adapter.builder.
     */
    public final GiftPanelComponentBuilder builder;
    /**
     * Volatile so that a replacement made by setPanelCallback is visible to the lifecycle listener
     * on whatever thread it runs. Each read copies it into a local first.
     */
    private volatile GiftPanelCallback2 panelCallback;
    /**
     * Created at most once per adapter; a non-null value means it is already registered with the
     * activity tracker.
     */
    private AppStateListener appStateListener;

    /**
     * When PatchRedirectCenter returns a redirector for this class id and method index, the call
     * is handed to it. In the constructor the body carries on afterwards; elsewhere the method
     * returns the redirector's result.
     */
    public GiftPanelComponentAdapter(GiftPanelComponentBuilder builder) {
        this.builder = builder;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, builder);
        }
    }

    @Override
    public void openGiftPanel(OpenPanelReq openPanelReq, QueryAllGiftCallback queryAllGiftCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, openPanelReq, queryAllGiftCallback);
            return;
        }
        // With no callback there is nobody to receive the gift list, so no query is sent.
        // openPanelReq itself is not checked and must be non-null.
        if (queryAllGiftCallback == null) {
            return;
        }
        builder.requestGiftList(openPanelReq, queryAllGiftCallback);
    }

    @Override
    public void queryAllGift(final QueryAllGiftCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, callback);
            return;
        }
        // Each call builds a new BalanceRequest with default fields and a new listener. The
        // callback goes through unchecked, and BalanceCallback tests it for null.
        builder.balanceService.queryBalance(new BalanceRequest(), new BalanceCallback(this, callback));
    }

    @Override
    public void sendGift(GiftEffectInfo effectInfo, final DefaultQueryAllGiftCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, effectInfo, callback);
            return;
        }
        builder.qualityReportService.onPacketLost(effectInfo.comboCount);
        GiftSendInfo sendInfo = new GiftSendInfo();
        // toSendGiftReq fills the empty request in place from effectInfo before it is sent.
        builder.toSendGiftReq(effectInfo, sendInfo);
        // SendGiftCallback keeps effectInfo so that its failure path can report against the
        // request that was sent.
        builder.giftService.sendGift(sendInfo, new SendGiftCallback(this, callback, effectInfo));
    }

    @Override
    public void queryGiftList(GiftPageModel giftPageModel, final GiftLoadCallback loadCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, giftPageModel, loadCallback);
            return;
        }
        // Returning early here guarantees GiftListCallback a non-null callback. giftPageModel must
        // be non-null for getRow and getColumn.
        if (loadCallback == null) {
            return;
        }
        builder.giftService.loadGiftPage(giftPageModel.getRow(), giftPageModel.getColumn(), new GiftListCallback(this, loadCallback));
    }

    @Override
    public void queryGiftInfo(GiftCount giftCount, final GiftInfoCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, giftCount, callback);
            return;
        }
        if (callback == null) {
            return;
        }
        // The anonymous listener captures the final callback. Its initializer block runs the
        // redirector check that a named class would run in its constructor.
        builder.giftService.queryGiftDetail(giftCount.getCount(), new GiftService.GiftDetailCallback() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13746, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, GiftPanelComponentAdapter.this, callback);
                }
            }

            @Override
            public void onSuccess(GiftInfo giftInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13746, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, giftInfo);
                    return;
                }
                // Only the id, the counts and the expiry are copied into a fresh PanelGiftInfo;
                // name, price and icons are not set.
                PanelGiftInfo info = new PanelGiftInfo();
                info.mGiftId = giftInfo.giftId;
                info.totalCount = giftInfo.totalCount;
                info.expiryCount = giftInfo.expiryCount;
                info.expiryTimeStamp = giftInfo.expiryTimeStamp;
                callback.onGiftSelected(info);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13746, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, errCode, errMsg);
                    return;
                }
                // The error code and message are not passed on.
                callback.onFail();
            }
        });
    }

    @Override
    public GiftDetail getGiftDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 7);
        if (redirector != null) {
            return (GiftDetail) redirector.redirect((short) 7, this);
        }
        // A new GiftDetail is filled from the viewer's profile when the user info service has one,
        // and from the login info otherwise.
        GiftDetail giftDetail = new GiftDetail();
        if (builder.userInfoService.getUserInfo() != null) {
            giftDetail.giftId = builder.userInfoService.getUserInfo().uid;
            giftDetail.giftName = builder.userInfoService.getUserInfo().nick;
            giftDetail.price = builder.generalInfoService.getClientType();
            giftDetail.smallIcon = builder.userInfoService.getUserInfo().avatarUrl;
            giftDetail.bigIcon = "";
        } else {
            // On the fallback path the login service comes from the user engine, not from the
            // builder, and a null login info would throw.
            LoginService loginManager = EngineManager.getInstance().getUserEngine().getService(LoginService.class);
            giftDetail.giftId = loginManager.getLoginInfo().uid;
            giftDetail.giftName = loginManager.getLoginInfo().businessUid;
            giftDetail.price = builder.generalInfoService.getClientType();
            // A "-" stands for the missing avatar on this path, while bigIcon is empty on both
            // paths.
            giftDetail.smallIcon = "-";
            giftDetail.bigIcon = "";
        }
        // Both paths then add the anchor's uin and nick from the current room info, which must be
        // present.
        giftDetail.timestamp = builder.roomService.getRoomInfo().anchorInfo.uin;
        giftDetail.tagUrl = builder.roomService.getRoomInfo().anchorInfo.nick;
        return giftDetail;
    }

    @Override
    public void setPanelCallback(final GiftPanelCallback2 xCallBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, xCallBack);
            return;
        }
        // The app going to the background pauses the panel, coming back resumes it.
        panelCallback = xCallBack;
        // Guarding on appStateListener keeps later calls from adding a second listener; they only
        // swap panelCallback, which the one listener reads on each event. Without an activity
        // tracker the callback is still stored, but no lifecycle events reach it.
        if (builder.activityLifeService != null && appStateListener == null) {
            appStateListener = new AppStateListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13749, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, GiftPanelComponentAdapter.this, xCallBack);
                    }
                }

                @Override
                public void onSwitchBackground() {
                    // The payload is registered even when the current callback is null, and then
                    // ignores each event.
                    GiftPanelCallback2 cb = panelCallback;
                    if (cb != null) {
                        cb.onPause();
                    }
                }

                @Override
                public void onSwitchForeground() {
                    GiftPanelCallback2 cb = panelCallback;
                    if (cb != null) {
                        cb.onResume();
                    }
                }
            };
            builder.activityLifeService.addListener(appStateListener);
        }
    }

    @Override
    public GiftResProvider getResProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 12);
        if (redirector != null) {
            return (GiftResProvider) redirector.redirect((short) 12, this);
        }
        // A new provider is created on each call, and its getTabId returns 0 unless redirected.
        return new DefaultTabViewInfo() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13748, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, GiftPanelComponentAdapter.this);
                }
            }

            @Override
            @ColorInt
            public int getTabId() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13748, (short) 3);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 3, this);
                }
                return 0;
            }
        };
    }

    @Override
    public long getRoomId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 8);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 8, this);
        }
        // Read from roomService on each call, so it follows the current room. getRoomInfo and its
        // roomInfo must be non-null, which also holds for getRoomType below.
        return builder.roomService.getRoomInfo().roomInfo.roomId;
    }

    @Override
    public int getRoomType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return builder.roomService.getRoomInfo().roomInfo.roomType;
    }

    @Override
    public LogInterface getLogger() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 17);
        if (redirector != null) {
            return (LogInterface) redirector.redirect((short) 17, this);
        }
        // This logger, like the services returned by the getters below, is the instance resolved
        // by initServices, which build runs before it creates this adapter.
        return builder.logger;
    }

    @Override
    public ToastService getToast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 21);
        if (redirector != null) {
            return (ToastService) redirector.redirect((short) 21, this);
        }
        return builder.toastService;
    }

    @Override
    public DataReporter getDataReport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 15);
        if (redirector != null) {
            return (DataReporter) redirector.redirect((short) 15, this);
        }
        return builder.dataReportService;
    }

    @Override
    public com.tencent.falco.base.libapi.generalinfo.GeneralInfo getAppGeneralInfoService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 19);
        if (redirector != null) {
            return (GeneralInfo) redirector.redirect((short) 19, this);
        }
        return builder.generalInfoService;
    }

    @Override
    public ImageLoader getImageLoaderInterface() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 20);
        if (redirector != null) {
            return (ImageLoader) redirector.redirect((short) 20, this);
        }
        return builder.imageLoader;
    }

    @Override
    public String getGiftLogoUrl(String name, long id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, new Object[]{this, name, Long.valueOf(id)});
        }
        // An empty name returns an empty string before any config lookup or caching takes place.
        if (StringFormatUtils.isEmpty(name)) {
            return "";
        }
        // The pattern is resolved once and cached on the builder, so later calls, and any other
        // adapter sharing the builder, skip the config read.
        if (TextUtils.isEmpty(builder.giftLogoUrl)) {
            String url = null;
            try {
                // org.json's get throws JSONException when the key is absent. The catch then
                // leaves url null, so the static pattern below is used.
                JSONObject jo_urls = builder.liveConfigService.getJson("common_urls");
                if (jo_urls != null) {
                    String temp = (String)jo_urls.get("gift_logo_pic");
                    if (!TextUtils.isEmpty(temp))
                        url = temp;
                }
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }

            if (TextUtils.isEmpty(url))
                url = "https://res.example/resource/%s?timastamp=%d"; // 如果没有动态配置就用静态资源路径

            // An empty or missing config value falls back in the same way, so the value cached
            // here is not empty.
            builder.giftLogoUrl = url;
        }
        // The pattern takes the name for its %s and the id for its %d. With the fallback, name
        // "rose" and id 42 fill those two places in that order. Locale.CHINA fixes number
        // formatting regardless of the device locale.
        return String.format(Locale.CHINA, builder.giftLogoUrl, name, id);
    }

    @Override
    public int getMaxGiftCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13750, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        // If either lookup comes back null the result is 0; otherwise the count is the player
        // state's getRetryCount value.
        ProxyHost proxyHost = EngineManager.getInstance().getRoomEngine().getService(ProxyHost.class);
        if (proxyHost == null) {
            return 0;
        }
        PlayerState2 playerState2 = proxyHost.getPlayerState();
        if (playerState2 == null) {
            return 0;
        }
        return playerState2.getRetryCount();
    }

    @Override
    public UserInfo getUserInfo() {
        // The same viewer as getGiftDetail: user info when it is there, else the login.
        GiftDetail detail = getGiftDetail();
        UserInfo userInfo = new UserInfo();
        userInfo.userId = detail.giftId;
        userInfo.nickname = detail.giftName;
        userInfo.avatarUrl = detail.smallIcon;
        userInfo.sourceType = builder.generalInfoService.getClientType();
        return userInfo;
    }

    @Override
    public void sendGift(com.tencent.ilive.giftpanelcomponent_interface.model.GiftSendInfo info, final SimpleGiftCallback callback) {
        // This overload has no redirector check and expects info and callback to be non-null.
        GiftSendInfo sendInfo = new GiftSendInfo();
        sendInfo.giftId = info.giftId;
        sendInfo.startTime = info.startTime;
        // startTime also serves as timestamp and createTime, and count becomes comboIndex.
        sendInfo.timestamp = info.startTime;
        sendInfo.createTime = info.startTime;
        sendInfo.comboIndex = info.count;
        sendInfo.level = info.level;
        // The listener closes over info, so the result fields come from the request rather than
        // from the reply, except giftId on success.
        builder.giftService.sendGift(sendInfo, new GiftService.GiftSendAdapter() {
            @Override
            public void handleSendGiftSuccess(GiftSendInfo sent) {
                PresentResult result = new PresentResult();
                result.giftId = sent.giftId;
                result.type = info.fromType;
                result.balance = info.balance;
                result.updatedBalance = info.balance;
                // Remaining stock is computed locally, so totalCount 10 and count 3 give 7. Both
                // balance fields carry the balance the request came with.
                result.stock = info.totalCount - info.count;
                callback.onResult(result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the result carries the request's gift id and type plus the service's
                // error code and message.
                PresentResult result = new PresentResult();
                result.giftId = info.giftId;
                result.type = info.fromType;
                result.code = errCode;
                result.message = errMsg;
                callback.onError(result);
            }
        });
    }

    @Override
    public void addBackpackListener(BackpackCallback callback) {
        // Recharging is the host's; there is no store here, so the viewer is told and stays unpaid.
        builder.toastService.showToast("暂不支持充值", 0);
        // callback must be non-null. onClose is called right after the toast is shown, without
        // waiting for it.
        callback.onClose();
    }
}
