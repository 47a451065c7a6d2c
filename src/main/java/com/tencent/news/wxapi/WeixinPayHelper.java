/*
 * Starts a WeChat payment in two steps. requestPay checks the WeChat install and the required
 * order fields, then asks the app server for a prepared order with a GET request. onHttpRecvOK
 * turns a successful reply into a PayReq and sends it through the IWXAPI. The class is its own
 * HTTP listener, so the request and its reply share the single instance created in the static
 * initializer. Every failure ends in showTip, which posts a toast through the TaskBridge
 * dispatcher, and each method first defers to a PatchRedirectCenter redirector when one is
 * present.
 */
package com.tencent.news.wxapi;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.oauth.wxapi.WeixinReqUtils;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import org.json.JSONObject;

public class WeixinPayHelper
implements HttpRecvListener {
    /**
     * Taken once from WxApiHolder in the constructor. If it is null, requestPay returns without
     * showing any tip.
     */
    public IWXAPI api;
    /**
     * Created eagerly in the static initializer; it stays null if that initializer is redirected.
     */
    public static WeixinPayHelper instance;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15995, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
        } else {
            instance = new WeixinPayHelper();
        }
    }

    public WeixinPayHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15995, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.api = WxApiHolder.getApi();
    }

    /**
     * Synchronized, but it only returns the eager instance; nothing is created here.
     */
    public static synchronized WeixinPayHelper getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15995, (short) 2);
        if (redirector != null) {
            return (WeixinPayHelper) redirector.redirect((short) 2);
        }
        return instance;
    }

    /**
     * Checks run in order and stop at the first failure: the API must be present, WeChat installed
     * and the API supported, then payType, body, outTradeNo and totalFee must each be non-blank.
     * The other seven arguments are optional and may be null.
     */
    public void requestPay(String payType, String body, String outTradeNo, String totalFee, String feeType, String transportFee, String productFee, String attach, String goodsTag, String timeStart, String timeExpire) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15995, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, payType, body, outTradeNo, totalFee, feeType, transportFee, productFee, attach, goodsTag, timeStart, timeExpire);
            return;
        }
        if (this.api == null) {
            return;
        }
        if (!WxApiHolder.isWxInstalled()) {
            this.showTip("\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1,\u6682\u4e0d\u652f\u6301\u6b64\u529f\u80fd!");
            return;
        }
        if (!WeixinReqUtils.isApiSupported(this.api)) {
            this.showTip("\u60a8\u5b89\u88c5\u7684\u5fae\u4fe1\u7248\u672c\u4e0d\u652f\u6301\u5f53\u524dAPI,\u8bf7\u4e0b\u8f7d\u66f4\u65b0\u6700\u65b0\u7248\u672c\u5fae\u4fe1!");
            return;
        }
        // Values are trimmed before the length test, so a string of only spaces fails the same way
        // as null.
        if (payType == null || payType.trim().length() == 0) {
            this.showTip("\u652f\u4ed8\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a\uff01");
            return;
        }
        if (body == null || body.trim().length() == 0) {
            this.showTip("\u652f\u4ed8\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a\uff01");
            return;
        }
        if (outTradeNo == null || outTradeNo.trim().length() == 0) {
            this.showTip("\u652f\u4ed8\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a\uff01");
            return;
        }
        if (totalFee == null || totalFee.trim().length() == 0) {
            this.showTip("\u652f\u4ed8\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a\uff01");
            return;
        }
        // This progress toast is called directly rather than posted through showTip. The reply
        // arrives later in onHttpRecvOK, onHttpRecvError or onHttpRecvCancelled.
        ToastHelper2.getInstance().showDefault("\u6b63\u5728\u6253\u5f00\u5fae\u4fe1\u652f\u4ed8\u4e2d......");
        CacheHttpRequest cacheHttpRequest = WeixinPayHelper.buildPayOrderRequest(payType, body, outTradeNo, totalFee, feeType, transportFee, productFee, attach, goodsTag, timeStart, timeExpire);
        NetworkCommandHelper.executeCommand(cacheHttpRequest, this);
    }

    /**
     * Builds a GET request whose query always holds format=json and the four required fields, and
     * adds each optional field only when it is non-blank. For example, payType 1, body b,
     * outTradeNo n1, totalFee 100 and a feeType of one space give format, pay_type, body,
     * out_trade_no and total_fee, with no fee_type.
     */
    public static CacheHttpRequest buildPayOrderRequest(String payType, String body, String outTradeNo, String totalFee, String feeType, String transportFee, String productFee, String attach, String goodsTag, String timeStart, String timeExpire) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15995, (short) 4);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 4, payType, body, outTradeNo, totalFee, feeType, transportFee, productFee, attach, goodsTag, timeStart, timeExpire);
        }
        CacheHttpRequest cacheHttpRequest = new CacheHttpRequest();
        cacheHttpRequest.setImageRequest(true);
        cacheHttpRequest.setBody(HttpTagDispatch.HttpTag.GET_WEIXIN_PAY_ORDER);
        cacheHttpRequest.setAllowLongBack(false);
        cacheHttpRequest.setMethod("GET");
        cacheHttpRequest.addUrlParam("format", "json");
        cacheHttpRequest.addUrlParam("pay_type", payType);
        cacheHttpRequest.addUrlParam("body", body);
        cacheHttpRequest.addUrlParam("out_trade_no", outTradeNo);
        cacheHttpRequest.addUrlParam("total_fee", totalFee);
        // Optional fields are appended in this fixed order, which differs from the argument order:
        // product_fee comes before transport_fee.
        if (feeType != null && feeType.trim().length() > 0) {
            cacheHttpRequest.addUrlParam("fee_type", feeType);
        }
        if (productFee != null && productFee.trim().length() > 0) {
            cacheHttpRequest.addUrlParam("product_fee", productFee);
        }
        if (transportFee != null && transportFee.trim().length() > 0) {
            cacheHttpRequest.addUrlParam("transport_fee", transportFee);
        }
        if (attach != null && attach.trim().length() > 0) {
            cacheHttpRequest.addUrlParam("attach", attach);
        }
        if (timeStart != null && timeStart.trim().length() > 0) {
            cacheHttpRequest.addUrlParam("time_start", timeStart);
        }
        if (timeExpire != null && timeExpire.trim().length() > 0) {
            cacheHttpRequest.addUrlParam("time_expire", timeExpire);
        }
        if (goodsTag != null && goodsTag.trim().length() > 0) {
            cacheHttpRequest.addUrlParam("goods_tag", goodsTag);
        }
        // The URL is the read host prefix plus getWeixinPayOrder, and it is set after all query
        // parameters.
        cacheHttpRequest.setUrl(UrlConstants.readHostUrl + "getWeixinPayOrder");
        return cacheHttpRequest;
    }

    @Override
    public void onHttpRecvOK(final CacheHttpRequest cacheHttpRequest, Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15995, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, cacheHttpRequest, object);
            return;
        }
        try {
            JSONObject json = new JSONObject((String) object);
            if (json.getInt("retcode") == 0) {
                this.sendPayReq(json);
            } else {
                this.showTip("\u652f\u4ed8\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u5904\u7406\uff01");
            }
        }
        catch (Exception exception) {
            this.showTip("\u652f\u4ed8\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u5904\u7406\uff01");
        }
    }

    @Override
    public void onHttpRecvError(final CacheHttpRequest cacheHttpRequest, final HttpCode httpCode, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15995, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, cacheHttpRequest, httpCode, message);
            return;
        }
        this.showTip("\u652f\u4ed8\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u5904\u7406\uff01");
    }

    @Override
    public void onHttpRecvCancelled(final CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15995, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, cacheHttpRequest);
            return;
        }
        this.showTip("\u652f\u4ed8\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u5904\u7406\uff01");
    }

    /**
     * Install and API support are checked again here, because this runs after the network round
     * trip and is also public.
     */
    public void sendPayReq(JSONObject json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15995, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, json);
            return;
        }
        if (!WxApiHolder.isWxInstalled()) {
            this.showTip("\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1,\u6682\u4e0d\u652f\u6301\u6b64\u529f\u80fd!");
            return;
        }
        if (!WeixinReqUtils.isApiSupported(this.api)) {
            this.showTip("\u60a8\u5b89\u88c5\u7684\u5fae\u4fe1\u7248\u672c\u4e0d\u652f\u6301\u5f53\u524dAPI,\u8bf7\u4e0b\u8f7d\u66f4\u65b0\u6700\u65b0\u7248\u672c\u5fae\u4fe1!");
            return;
        }
        try {
            // All seven fields are read from the reply. getString throws on a missing key, which
            // lands in the catch and shows the tip without sending anything.
            PayReq payReq = new PayReq();
            payReq.appId = json.getString("appid");
            payReq.partnerId = json.getString("partnerid");
            payReq.prepayId = json.getString("prepayid");
            payReq.nonceStr = json.getString("noncestr");
            payReq.timeStamp = json.getString("timestamp");
            payReq.packageValue = json.getString("package");
            payReq.sign = json.getString("sign");
            this.api.sendReq(payReq);
            // The scheme source is recorded only after sendReq has returned without throwing.
            SchemeFromHolder.setSchemeFrom("weixinOther");
        }
        catch (Exception exception) {
            this.showTip("\u652f\u4ed8\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u5904\u7406\uff01");
        }
    }

    /**
     * Posts the toast through the TaskBridge dispatcher instead of showing it in place; the
     * Runnable captures tip from this call.
     */
    public final void showTip(final String tip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15995, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, tip);
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable(){
            {
                // The Runnable's instance initializer checks its own redirector under a separate
                // id, passing the outer helper and the tip.
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(15994, (short) 1);
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 1, this, WeixinPayHelper.this, tip);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(15994, (short) 2);
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 2, this);
                    return;
                }
                ToastHelper2.getInstance().showTip(tip);
            }
        });
    }

}
