package com.tencent.paysdk.network;

import com.tencent.paysdk.WebViewManager;
import com.tencent.paysdk.log.LogUtil;

/**
 * Stand-in for the pay SDK's requests to the VIP authorisation service (billing, not rebuilt): no
 * request is sent; every one is answered, on the main thread as a network answer would be, with a
 * body that says the video is not paid (pay status 2: payment needed; pay state 0).
 */
public final class VipAuthRequestUtil {

    /** The definition authorisation service (names it in reports; the stand-in sends nothing). */
    public static final String DEFINITION_AUTH_URL = "/vip_auth/definition_auth";

    /** The answer of the absent service: not paid. */
    static final String NOT_PAID_BODY = "{\"payInfoStatus\":2,\"payState\":0}";

    public static final VipAuthRequestUtil INSTANCE = new VipAuthRequestUtil();

    private VipAuthRequestUtil() {
    }

    public void request(final RequestWrapper request, final NetworkCallback callback) {
        LogUtil.info("VipAuthRequestUtil", "request " + (request != null ? request.getUrl() : null) + ": answered as not paid");
        if (callback == null) {
            return;
        }
        WebViewManager.INSTANCE.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(200, NOT_PAID_BODY);
            }
        });
    }
}
