/*
 * Handles real-name verification for gifting. A GiftNeedAuthEvent of type 1 opens a web dialog
 * with the verify page and attaches an AuthJavascriptInterface to it. Type 2 registers a listener
 * with the host proxy registrar. The page's onIDCardVerifyFinish callback maps its result code
 * onto authSuccess and isAdult, then posts those values in an AuthResultEvent of type 3. The flags
 * persist between verifications, so one result can carry over values from an earlier one.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.hostproxy.ProxyRegistrar;
import com.tencent.falco.utils.StringFormatUtils;
import com.tencent.ilive.audiencepages.room.events.AuthResultEvent;
import com.tencent.ilive.audiencepages.room.events.GiftNeedAuthEvent;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilivesdk.webcomponent.utils.Logger2;
import com.tencent.ilivesdk.webcommonserviceinterface.WebCommonService;
import com.tencent.okweb.framework.jsmodule.JsModule;
import com.tencent.okweb.framework.jsmodule.NewJavascriptInterface;

import java.util.Map;

/**
 * 实名认证：收到 GiftNeedAuthEvent 时打开验证页面，验证结果以 AuthResultEvent 发出
 */
public class AuthModule extends RoomBizModule {
    /**
     * Optional page address. When empty, a default is chosen by the background flag at the time of
     * each request.
     */
    public String verifyUrl;
    /**
     * Volatile, so values written by the JS callback are visible to other threads that read them.
     */
    public volatile boolean authSuccess;
    public volatile boolean isAdult;
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);

        getEvent().observe(GiftNeedAuthEvent.class, new Observer<GiftNeedAuthEvent>() {
            @Override
            public void onChanged(@Nullable GiftNeedAuthEvent GiftNeedAuthEvent) {
                handleEvent(GiftNeedAuthEvent);
            }

            public void handleEvent(@Nullable GiftNeedAuthEvent GiftNeedAuthEvent) {
                // Only types 1 and 2 are handled; any other value falls through and does nothing.
                switch (GiftNeedAuthEvent.eventType) {
                    case 1: {
                        String verifyUrlNew = verifyUrl;
                        if (StringFormatUtils.isEmpty(verifyUrlNew)) {
                            // The GeneralInfo background flag chooses which of the two default
                            // verify pages to load.
                            if (getAccountEngine().getService(GeneralInfo.class).isBackground()) {
                                verifyUrlNew = "https://test.stream.example/base/h5/verify_card_pure.html?_retry=1";
                            } else {
                                verifyUrlNew = "https://stream.example/base/h5/verify_card_pure.html";
                            }
                        }
                        Bundle data = new Bundle();
                        data.putString("url", verifyUrlNew);

                        AuthJavascriptInterface authJavascriptInterface = new AuthJavascriptInterface();
                        // The root view's context is cast to FragmentActivity, so the room must be
                        // hosted in one for the dialog to open.
                        getRoomEngine().getService(WebCommonService.class).showWebDialog((FragmentActivity) getRootView().getContext(), data, authJavascriptInterface);
                        break;
                    }
                    case 2: {
                        // Without a proxy host service or a registrar, nothing is registered.
                        if (getRoomEngine().getService(ProxyHost.class) == null
                            || getRoomEngine().getService(ProxyHost.class).getRegistrar() == null) {
                            return;
                        }
                        getRoomEngine().getService(ProxyHost.class).getRegistrar().register(new ProxyRegistrar.ProxyListener() {
                        });
                        break;
                    }
                }
            }
        });
    }

    /**
     * Exposed to the page under the name "verify". The page reports its result by calling
     * onIDCardVerifyFinish.
     */
    public class AuthJavascriptInterface extends JsModule {

        /**
         * 返回 JavaScriptInterface 名称
         */
        @Override
        public String getName() {
            return "verify";
        }

        @Override
        public void onJsCreate() {

        }

        @Override
        public void onJsDestroy() {

        }

        @NewJavascriptInterface
        public void onIDCardVerifyFinish(Map<String, String> data) {
            Logger2.info("AuthModule", "onIDCardVerifyFinish ");
            // Null data posts no event at all.
            if (data != null) {
                Logger2.info("AuthModule", "onIDCardVerifyFinish " + data.toString());
                String result = data.get("result");
                String unSuccessMsg = data.get("msg");
                Logger2.info("AuthModule", "onIDCardVerifyFinish result = " + result);
                AuthResultEvent authResultEvent = new AuthResultEvent();
                authResultEvent.eventType = 3;
                // Result mapping: "0" means success and adult, "3" means success and not adult,
                // and "2" sets failure but leaves isAdult unchanged. Any other code leaves both
                // flags unchanged. For example, "2" after an earlier "0" posts success false with
                // adult true.
                if ("0".equals(result)) {
                    Logger2.info("AuthModule", "onIDCardVerifyFinish result = 0");
                    authSuccess = true;
                    isAdult = true;
                } else if ("3".equals(result)) {
                    authSuccess = true;
                    isAdult = false;
                    Logger2.info("AuthModule", "onIDCardVerifyFinish result = 3");
                } else if ("2".equals(result)) {
                    authSuccess = false;
                    Logger2.info("AuthModule", "onIDCardVerifyFinish result = 2");
                    Logger2.info("AuthModule", "onIDCardVerifyFinish auth unSuccess = " + (unSuccessMsg == null ? "no msg" : unSuccessMsg));
                } else {
                    Logger2.info("AuthModule", "onIDCardVerifyFinish result = " + result);
                }
                Logger2.info("AuthModule", "onIDCardVerifyFinish auth unSuccess = " + (unSuccessMsg == null ? "no msg" : unSuccessMsg));
                Logger2.info("AuthModule", "onIDCardVerifyFinish auth apiCode = " + data.get("apicode"));
                // The posted values are the module fields, so they include anything carried over
                // from a previous verification.
                authResultEvent.mAuthSuccess = authSuccess;
                authResultEvent.mIsAdult = isAdult;
                getEvent().post(authResultEvent);
            }
        }
    }
}
