/*
 * Routes a splash-ad click to one of three outcomes: launching an app from a URI, opening a
 * landing page, or passing a non-HTTP link to a scheme handler. processAdJump and
 * exchangeEffectLandingPageUrl both end in processNormalJump, which picks the route from the
 * order's openSchemeType and the click URL. jumpH5 then tries, in a fixed order, an SPA handler,
 * an order validator, the system browser, a hosting activity and an in-process TadPage. The
 * context, order, intentHandler and adLoader fields are shared by these paths, so the setters must
 * run before a jump to affect it. Most routes end in ActionListener.onFinish; the TadPage path and
 * jumpH5's early return call no listener.
 */
package com.tencent.ams.splash.action;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.ams.adcore.data.AdShareInfo;
import com.tencent.ams.adcore.data.SpaParams;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCorePage;
import com.tencent.ams.splash.core.AdLandingPageActivity;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.JumpAbility;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.DefaultSplashEventHandler;
import com.tencent.ams.splash.event.SplashEventHandler;
import com.tencent.ams.splash.service.AppTadConfig;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.ams.splash.view.PageServiceHandler;
import com.tencent.ams.splash.view.TadPage;

import org.json.JSONObject;

/**
 * 处理开屏点击行为
 */
public abstract class BaseSplashActionHandler {

    private static final String TAG = "BaseSplashActionHandler";

    /**
     * Used to start every activity and to build the page; when it is null, jumpH5 and
     * processJumpApp do nothing.
     */
    public Context context;

    /**
     * Read by subclasses when they build jump actions; it is only changed through setActType.
     */
    public int actType;

    /**
     * Holds the trigger method for this click; exchangeEffectLandingPageUrl writes the cached
     * click id into it and then jumps with it.
     */
    public TadOrder order;

    /**
     * Optional hook that gets the first chance at a URI; when it is null or handleIntentUri
     * returns false, processJumpApp starts the intent itself.
     */
    public PageServiceHandler intentHandler;

    /**
     * Supplies the order for processAdJump, which uses it instead of the order field.
     */
    public SplashAdLoader adLoader;

    public BaseSplashActionHandler(Context context, TadOrder order) {
        this.context = context;
        this.order = order;
    }

    /**
     * The value lives on the order, so it is dropped when no order is set.
     */
    public void setTriggerMethod(@TadParam.TriggerMethod int triggerMethod) {
        if (order != null) {
            order.setTriggerMethod(triggerMethod);
        }
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public int getActType() {
        return actType;
    }

    @TadParam.TriggerMethod
    public int getTriggerMethod() {
        // Returns the fixed value 11 when no order is set.
        return order == null ? 11 : order.getTriggerMethod();
    }

    public void setIntentHandler(PageServiceHandler intentHandler) {
        this.intentHandler = intentHandler;
    }

    public void setAdLoader(SplashAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    /**
     * A missing loader is only logged; the jump still runs with a null order, which gives openType
     * -1 and sends the click down the URL branches.
     */
    public void processAdJump(String clickId, final ActionListener listener) {
        if (adLoader == null) {
            SLog.w(TAG, "processNormalJump, mAd is null, error");
        }
        processNormalJump(adLoader == null ? null : adLoader.getOrder(), clickId, listener);
    }

    public void processNormalJump(TadOrder order, String clickId,
                                  final ActionListener listener) {
        // An empty clickId also goes to jumpH5, which returns without notifying the listener.
        int openType = order != null ? order.openSchemeType : -1;
        SLog.i(TAG, "processNormalJump, openType: " + openType + ", url: " + clickId);

        // 点击跳转
        if (openType == 2 || openType == 1) {
            //点击拉起应用
            String openParams = null;
            // openSchemeType 1 or 2 launches an app from the order's videoVid field, and clickId
            // is ignored. Any error is logged, and the listener still gets success with action
            // type 2.
            try {
                if (order != null) {
                    openParams = order.videoVid;
                    SLog.i(TAG, "processNormalJump, handleIntentUri, openParams: " + openParams);
                    if (intentHandler == null || !intentHandler.handleIntentUri(context, openParams)) {
                        processJumpApp(openParams);
                    }
                }
            } catch (Throwable e) {
                SLog.e("processNormalJump, Splash Click ERROR: " + e);
            }
            if (listener != null) {
                listener.onFinish(true, null, 2);
            }
        } else if (TextUtils.isEmpty(clickId) || AdCoreUtils.isHttpUrl(clickId)) {

            // 打开落地页
            jumpH5(context, order, clickId, intentHandler, listener);
        } else { // 打开scheme链接
            // A non-empty, non-HTTP clickId is treated as an app URI. The listener is told success
            // whether or not an app opened.
            SLog.i(TAG, "processNormalJump, open scheme uri.");
            if (intentHandler == null || !intentHandler.handleIntentUri(context, clickId)) {
                processJumpApp(clickId);
            }
            if (listener != null) {
                listener.onFinish(true, null, 2);
            }
        }
    }

    /**
     * The first applicable opener wins and the later ones are never tried: SPA handler (spaType 2
     * or 3), order validator, system browser when the open way is 0, hosting activity, then
     * TadPage.
     */
    public static void jumpH5(Context context, TadOrder order, String clickUrl,
                              PageServiceHandler intentHandler, ActionListener listener) {
        SLog.i(TAG, "jumpH5, url: " + clickUrl);
        // Returns with no listener callback, so a caller waiting on onFinish hears nothing for an
        // empty URL or a missing context.
        if (context == null || TextUtils.isEmpty(clickUrl)) {
            return;
        }

        SplashManager.OrderValidator orderValidator = SplashManager.getOrderValidator();
        SplashManager.SpaHandler spaHandler = SplashManager.getSpaHandler();
        SpaParams spaParams = null;

        if (order != null) {
            spaParams = order.spaParams;
        }

        SLog.i(TAG, "jumpH5, onOpenLandingPageListener: " + orderValidator + ", onOpenSpaLandingPageListener: " + spaHandler
                + ", spaParams: " + spaParams);

        // Applies only when a handler is registered and the order carries spaParams; any other
        // spaType falls through to the validator.
        if (spaHandler != null && spaParams != null) {
            int type = spaParams.spaType;
            if (type == 2 || type == 3) {
                SLog.i(TAG, "jumpH5, use onOpenSpaLandingPageListener.");
                boolean result = spaHandler.handleSpa(clickUrl, spaParams);
                if (listener != null) {
                    listener.onFinish(result, null, 1);
                }
                return;
            }
        }

        if (orderValidator != null) { // 通过监听器回调打开落地页
            SLog.i(TAG, "jumpH5, use onOpenLandingPageListener.");
            // The validator's answer becomes the click result, and nothing further is opened here.
            boolean result = orderValidator.isOrderAllowed(clickUrl, order);
            if (listener != null) {
                listener.onFinish(result, null, 1);
            }
            return;
        }

        // 获取落地页打开方式
        int openWay = AppAdCoreConfig.getInstance().getOpenLandingPageWay();
        // For open way 0 the listener gets true even when openSystemBrowser fails and returns
        // false.
        if (openWay == 0) {
            // 0: 跳转系统浏览器
            SLog.i(TAG, "jumpH5, use system browser.");
            openSystemBrowser(context, clickUrl);
            if (listener != null) {
                listener.onFinish(true, null, 1);
            }
            return;
        }

        // A null order cannot open a landing page from here on, so the click is reported as failed.
        if (order == null) {
            if (listener != null) {
                listener.onFinish(false, null, 1);
            }
            return;
        }
        boolean useSafeInterface = order.useSafeInterface;
        AdShareInfo shareInfo = order.shareInfo;
        SLog.i(TAG, "jumpH5, shareInfo: " + shareInfo);
        // Either this flag or the app ad config flag selects the activity route; when both are
        // false, a TadPage is attached to the current activity instead.
        boolean useLandingActivity = SplashConfig.getInstance().isUseLandingActivity();
        boolean isUseLandingActivty = AppTadConfig.getInstance().isAdEnabled();
        SLog.i(TAG, "jumpH5, useLandingActivity: " + useLandingActivity
                + ", isUseLandingActivty: " + isUseLandingActivty);
        AdCorePage landingPage;
        if (useLandingActivity || isUseLandingActivty) {
            // An activity class set on SplashManager overrides the default AdLandingPageActivity.
            Class hostingActClass = SplashManager.activityClass;
            if (hostingActClass == null) {
                hostingActClass = AdLandingPageActivity.class;
            }
            SLog.i(TAG, "use landing activity, class: " + hostingActClass);
            Intent intent = new Intent(context, hostingActClass);
            intent.putExtra("isFromSplash", true);
            // NEW_TASK lets the start work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("AD_LANDING_PAGE_URL", clickUrl);
            intent.putExtra("AD_LANDING_PAGE_OERDER", order.uoid);
            // The cast requires TadOrder to be Parcelable.
            intent.putExtra("AD_LANDING_PAGE_ORDER_ORIGIN", (Parcelable) order);
            intent.putExtra("original_from", false);
            try {
                // A failed start is only logged; the listener is still told true.
                context.startActivity(intent);
            } catch (Throwable e) {
                SLog.e(TAG, "jumpH5, jump to activity error.", e);
            }
            if (null != listener) {
                listener.onFinish(true, null, 1);
            }
            return;
        } else {
            SLog.i(TAG, "jumpH5, use landing view.");
            landingPage = new TadPage(context, null, true, useSafeInterface, intentHandler, order);
        }

        // The in-view path ends here without calling the listener, unlike the other routes.
        landingPage.setShareInfo(shareInfo);
        landingPage.setOid(order.oid);
        landingPage.attachToCurrentActivity();
        landingPage.loadWebView(clickUrl);
    }

    /**
     * 打开系统浏览器
     */
    public static boolean openSystemBrowser(Context context, String url) {
        SLog.i(TAG, "openSystemBrowser invoked: url = " + url);
        if (null == url || null == context) {
            return false;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            SLog.e(TAG, "openSystemBrowser exception");
        }
        return false;
    }

    /**
     * Turns cached click data into a page URL and jumps with the handler's own order. The actType
     * parameter, not the field, chooses the URL: 3 prefers appdownpage, and dstlink is used
     * otherwise or when appdownpage is empty. For example, actType 3 with an empty appdownpage
     * uses dstlink. onPrepare always fires, while onStart fires only when isFirst is true and a
     * record was found.
     */
    public void exchangeEffectLandingPageUrl(final String clickId, final int actType,
                                             boolean isFirst, final ActionListener listener) {
        SLog.i(TAG, "exchangeEffectLandingPageUrl, localClickId: " + clickId + ", actType: " + actType);

        if (listener != null) {
            listener.onPrepare();
        }
        // 从点击缓存中获取点击数据
        JSONObject clickInfoJo = DefaultSplashEventHandler.getInstance().getClickInfo(clickId);

        SLog.i(TAG, "jumpToAdLandingPage, can not open app, effect order, clickInfoJo: "
                + clickInfoJo);

        // 从中获取其他参数
        String url = null;
        if (clickInfoJo != null) {
            String downloadPageUrl = clickInfoJo.optString("appdownpage");
            String dstLink = clickInfoJo.optString("dstlink");
            String clickid = clickInfoJo.optString("clickid");
            SLog.i(TAG, "jumpToAdLandingPage，click_id: " + clickid);
            if (null != order) {
                // Set on the same order that processNormalJump receives below.
                order.clickId = clickid;
            }
            url = (actType == 3) ? downloadPageUrl : null;
            if (TextUtils.isEmpty(url)) {
                url = dstLink;
            }

            SLog.i(TAG, "exchangeEffectLandingPageUrl, downloadPageUrl: " + downloadPageUrl
                    + ", dstLink: " + dstLink + ", pageUrl: " + url);
            if (isFirst && listener != null) {
                listener.onStart();
            }
            // optString yields an empty string for missing keys, so a record with neither link
            // reaches jumpH5 empty and ends without a callback, unless openSchemeType selects an
            // app launch.
            processNormalJump(order, url, listener);
        } else {
            // When no cached record exists for this id, the click fails with action type 1.
            if (listener != null) {
                listener.onFinish(false, null, 1);
            }
        }
    }

    /**
     * Entry point for subclasses; each one decides how clickId and localClickId are used.
     */
    public abstract void jumpToAdLandingPage(String clickId, final String localClickId,
                                             final ActionListener listener);

    /**
     * Default app launch used when no intentHandler accepts the URI. It starts ACTION_VIEW only if
     * TadUtil.canOpenUri approves, and it adds no NEW_TASK flag. Nothing is returned, so callers
     * cannot tell whether an app opened.
     */
    public final void processJumpApp(String clickId) {
        // 是否可以拉起应用
        boolean canJumpApp = TadUtil.canOpenUri(clickId);
        SLog.i(TAG, "processJumpApp, open scheme uri, ServiceHander not implement, use default way"
                + ", canJumpApp: " + canJumpApp + ", mContext: " + context);

        if (canJumpApp && context != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickId));
                context.startActivity(intent);
            } catch (Throwable e) {
                SLog.e(TAG, "processJumpApp, open scheme error.", e);
            }
        }
    }

    /**
     * Callbacks for one click: onPrepare, then optionally onStart, then onFinish with a result and
     * an action-type code. The dialog callbacks are only forwarded in this file.
     */
    public interface ActionListener {
        void onPrepare();

        void onStart();

        void onFinish(boolean result, String cause,
                      @JumpAbility.ActionType int actionType);

        void onDialogConfirm(Dialog dialog);

        void onDialogCanceled(Dialog dialog);

        void onDialogShow(Dialog dialog, @SplashEventHandler.AppType int appType);
    }

    /**
     * Forwards each callback to a delegate that may be null, so subclasses override just what they
     * need.
     */
    public static class ActionListenerWrapper implements ActionListener {

        public ActionListener listener;

        public ActionListenerWrapper(ActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPrepare() {
            if (listener != null) {
                listener.onPrepare();
            }
        }

        @Override
        public void onStart() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public void onFinish(boolean result, String cause, @JumpAbility.ActionType int actionType) {
            if (listener != null) {
                listener.onFinish(result, cause, actionType);
            }
        }

        @Override
        public void onDialogConfirm(Dialog dialog) {
            if (listener != null) {
                listener.onDialogConfirm(dialog);
            }
        }

        @Override
        public void onDialogCanceled(Dialog dialog) {
            if (listener != null) {
                listener.onDialogCanceled(dialog);
            }
        }

        @Override
        public void onDialogShow(Dialog dialog, @SplashEventHandler.AppType int appType) {
            if (listener != null) {
                listener.onDialogShow(dialog, appType);
            }
        }
    }
}
