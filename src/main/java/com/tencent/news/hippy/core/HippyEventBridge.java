/*
 * Pushes app state to the Hippy JS side as named events. Config info is sent when config, font
 * size, text size or a type-2 setting changes, and user info is sent on login and account changes.
 * init subscribes every listener once, guarded by initialized. The static block registers the
 * foreground and activity preloader listeners when the class is first loaded, before any init
 * call. Each push goes through callJsEvent, which hands an UpdateType name and a payload, here a
 * Gson JSON string, to HippyUtils.dispatchEvent.
 */
package com.tencent.news.hippy.core;

import com.tencent.news.event.EventRedirectStub;
import com.tencent.news.font.api.FontApiEntry;
import com.tencent.news.hippy.core.bridge.utils.MutualStorageUtil;
import com.tencent.news.hippy.framework.utils.HippyUtils;
import com.tencent.news.hippy.preload.ActivityHippyPreloader;
import com.tencent.news.hippy.preload.ForegroundHippyPreloader;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.oauth.rx.event.FlagMessageEvent;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.rx.RxBus;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.textsize.TextSizeEventSubscriber;
import com.tencent.news.video.auth.login.model.AccountLoginEvent;
import com.tencent.news.webview.jsapi.ConfigInfoBuilder;
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 用于监听事件后推送给JS引擎
 */
public class HippyEventBridge {

    /**
     * Set before subscribing, so a repeated init call returns at once and adds no duplicate
     * subscriptions.
     */
    public static boolean initialized = false;

    static {
        ForegroundHippyPreloader.registerForegroundListener();
        ActivityHippyPreloader.registerActivityCallbacks();
    }

    /**
     * 配置触发
     */
    private static void onConfigEvent(EventRedirectStub it) {
        sendConfigInfo();
    }

    /**
     * 字体大小改变触发
     */
    private static void onFontChanged(FontApiEntry it) {
        sendConfigInfo();
    }

    /**
     * 登录触发
     */
    private static void onLoginEvent(AccountLoginEvent it) {
        sendUserInfo();
    }

    /**
     * 用户状态监听
     */
    private static void onUserStateEvent(LoginEvent it) {
        // Only event types 4 and 0 resend user info; any other LoginEvent type is ignored.
        if (it.eventType == 4) {
            sendUserInfo();
        } else if (it.eventType == 0) {
            sendUserInfo();
        }
    }

    /**
     * 用户信息改变触发
     */
    private static void onUserChanged(FlagMessageEvent it) {
        sendUserInfo();
    }

    public static void refreshConfig() {
        sendConfigInfo();
    }

    /**
     * 把订阅状态通知JS
     * 传输数据格式如下
     * {
     * "cmsid": cmsid,
     * "is_order": isOrder
     * }
     */
    public static void notifyOrderState(String cmsid, int isOrder) {
        Map<String, String> params = new HashMap<>();
        params.put("cmsid", cmsid);
        // is_order is sent as a string, so isOrder 1 yields {"cmsid":cmsid,"is_order":"1"}.
        params.put("is_order", String.valueOf(isOrder));
        callJsEvent(UpdateType.onOrderStateChanged, GsonProvider.getGsonInstance().toJson(params));
    }

    public static void callJsEvent(@UpdateType String type, Object params) {
        HippyUtils.dispatchEvent(type, params);
    }

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        TextSizeEventSubscriber.subscribeTextSizeChange(new Runnable() {
            @Override
            public void run() {
                refreshConfig();
            }
        });

        RxBus.getDefault().toObservable(EventRedirectStub.class).subscribe(it -> {
            onConfigEvent(it);
        });

        // Unlike the other subscriptions, this one uses the sticky variant of the RxBus
        // observable.
        RxBus.getDefault().toObservableWithSticky(AccountLoginEvent.class).subscribe(it -> {
            onLoginEvent(it);
        });

        RxBus.getDefault().toObservable(LoginEvent.class).subscribe(it -> {
            onUserStateEvent(it);
        });

        RxBus.getDefault().toObservable(FontApiEntry.class).subscribe(it -> {
            onFontChanged(it);
        });

        RxBus.getDefault().toObservable(FlagMessageEvent.class).subscribe(it -> {
            onUserChanged(it);
        });

        // The raw Action1 receives a plain Object, so the event type is checked before the cast.
        SettingObservable.SettingChangeEvent.subscribe(new Action1() {
            @Override
            public void call(Object event) {
                if (!(event instanceof SettingObservable.SettingChangeEvent)) {
                    return;
                }
                SettingObservable.SettingChangeEvent settingChangeEvent =
                        (SettingObservable.SettingChangeEvent) event;
                // Only setting event type 2 refreshes config; other setting changes are ignored.
                if (settingChangeEvent.eventType == 2) {
                    refreshConfig();
                }
            }
        });

        // Runs only on the first init call, after all subscriptions are in place.
        MutualStorageUtil.init();

    }

    public static void sendConfigInfo() {
        // A new config snapshot is built on each call rather than cached.
        callJsEvent(UpdateType.updateConfigInfo, GsonProvider.getGsonInstance().toJson(ConfigInfoBuilder.create()));
    }

    public static void sendUserInfo() {
        // The user info map is rebuilt on every call and sent as JSON.
        callJsEvent(UpdateType.updateUserInfo, GsonProvider.getGsonInstance().toJson(H5JsApiScriptInterface.getUserInfoMap(false)));
    }

}
