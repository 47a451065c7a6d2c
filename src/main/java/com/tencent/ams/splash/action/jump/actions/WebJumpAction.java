/*
 * Opens an H5 landing page for an order, choosing the url by case and then loading it through
 * BaseSplashActionHandler.jumpH5. An order with actCode 502 and a reward landing page url uses
 * that url. An order that TadUtil.isRotOrderType1 accepts either jumps at once to its destUrl,
 * when async click is enabled, or takes the url from click info. Any other order uses the data's
 * url, falling back to order.url. Apart from the async case, the url is signed and passed through
 * openUrl.
 */
package com.tencent.ams.splash.action.jump.actions;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.action.BaseSplashActionHandler;
import com.tencent.ams.splash.action.BaseSplashActionHandler.ActionListener;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.WebData;
import com.tencent.ams.splash.event.DefaultSplashEventHandler;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.ams.splash.view.PageServiceHandler;

import org.json.JSONObject;

public class WebJumpAction extends BaseJumpAction<WebData> {
    public WebJumpAction(Context context, TadOrder order, String pageId, int index,
            @TadParam.TriggerMethod int method, PageServiceHandler splashView) {
        super(context, order, pageId, index, method, splashView);
    }

    /**
     * For orders that isRotOrderType1 accepts, macros in the url are replaced with click type 1024
     * when the trigger method is 13 and 1021 otherwise, along with 2 and the order's click count.
     * The return type is set to 1 before the H5 jump.
     */
    public final void openUrl(String url, final ActionListener listener) {
        if (TadUtil.isRotOrderType1(order)) {
            String clickType = (triggerMethod == 13 ?
                    "1024" : "1021");
            url = TadUtil.replaceMacros(url, clickType,
                    "2", order.clickCount);
            order.setReturnType(1);
        }
        BaseSplashActionHandler.jumpH5(context, order, url, splashView, listener);
    }

    @Override
    public void jump(TadOrder order, WebData webData, ActionListener listener) {
        SLog.i("WebAbility", "jump");
        EventCenter.getInstance().fireOpenLandingPage(order);
        String url = null;
        WebData.ExtInfo webExtInfo = webData == null ? null : webData.getExtInfo();
        if (order.actCode == 502 && webExtInfo != null
                && !TextUtils.isEmpty(webExtInfo.getRewardLandingPageUrl())) {
            SLog.i("WebAbility", "async dual open, open reward landing page.");
            url = webExtInfo.getRewardLandingPageUrl();
        } else if (TadUtil.isRotOrderType1(order)) {
            // onPrepare is called for every isRotOrderType1 order, before either branch runs.
            if (listener != null) {
                listener.onPrepare();
            }
            // 判断是否为异步点击
            if (TadUtil.isAsyncClickEnabled(order)) {
                SLog.i("WebAbility",
                        "exchangeEffectLandingPageUrl, clickId: " + order.clickId
                                + ", destUrl: " + order.destUrl);
                // The async path fills in the click count, sets return type 2 and jumps directly,
                // skipping appendSignature and openUrl's macro step.
                url = TadUtil.replaceCountPlaceholder(order.destUrl, order.clickCount);
                this.order.setReturnType(2);
                BaseSplashActionHandler.jumpH5(context, this.order, url, splashView, listener);
                return;
            } else {
                JSONObject clickInfoJo = webExtInfo == null ? null : webExtInfo.mClickInfo;
                if (clickInfoJo == null) {
                    // 未下发点击数据时按 pageId 取已保存的点击信息
                    clickInfoJo = DefaultSplashEventHandler.getInstance()
                            .getClickInfo(pageId);
                }
                SLog.i("WebAbility",
                        "jumpToAdLandingPage, can not open app, effect order, clickInfoJo: "
                                + clickInfoJo);
                if (clickInfoJo == null) {
                    if (listener != null) {
                        listener.onFinish(false, "click info is empty.",
                                1);
                    }
                    return;
                }
                // optString returns an empty string for absent keys, so a missing download page
                // falls through to dstlink below.
                String downloadPageUrl = clickInfoJo.optString("appdownpage");
                String dstLink = clickInfoJo.optString("dstlink");
                String clickId = clickInfoJo.optString("clickid");
                SLog.i("WebAbility", "jumpToAdLandingPage，click_id: " + clickId);
                order.clickId = clickId;

                // Only actType 3 uses the download page url. Other act types, or an empty download
                // page, use dstlink, which may itself be empty and then fail below.
                url = (order.actType == 3 ? downloadPageUrl
                        : null);
                if (TextUtils.isEmpty(url)) {
                    url = dstLink;
                }
                SLog.i("WebAbility",
                        "exchangeEffectLandingPageUrl, downloadPageUrl: " + downloadPageUrl
                                + ", dstLink: " + dstLink + ", pageUrl: " + url);
            }
        } else {
            url = (webData == null ? null : webData.getUrl());
            if (TextUtils.isEmpty(url)) {
                url = order.url;
            }
        }

        // An empty url from any branch fails with type 1 rather than opening a blank page.
        if (TextUtils.isEmpty(url)) {
            notifyJumpResult(false, "url is empty.", 1,
                    listener);
        } else {
            url = TadUtil.appendSignature(url);
            openUrl(url, listener);
        }
    }
}
