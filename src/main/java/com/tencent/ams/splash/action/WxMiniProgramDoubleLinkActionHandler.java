/*
 * Handles a double-link order, which tries an app open first, then a mini program, then an H5
 * landing page or a toast. It owns an OpenAppActionHandler built on the same context and order,
 * and the overridden setters forward actType, the intent handler and the ad loader so both
 * handlers stay in step. Control runs from jumpToAdLandingPage to tryOpenApp. If the app cannot be
 * opened it moves to jumpToWxMiniProgram, and a failed or impossible mini-program open ends in
 * jumpOrToast, which either toasts or hands the url to openAppHandler.handleOpenLandingPage.
 * fillOpenAppInfo writes the derived package and app name back into the order.
 */
package com.tencent.ams.splash.action;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.ams.adcore.common.utils.OpenAppUtil;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.wechat.WechatManager;
import com.tencent.ams.splash.data.JumpAbility;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.report.OpenAppLinkReportHelper;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.ams.splash.view.PageServiceHandler;

/**
 * 微信小程序双链逻辑处理器。
 * 包含唤端概念，需要处理唤端业务逻辑。
 * 小程序跳转之前先尝试唤端，唤端走openAppHandler逻辑。
 */
public class WxMiniProgramDoubleLinkActionHandler extends BaseSplashActionHandler {

    private static final String TAG = "WxMiniProgramDoubleLinkActionHandler";

    /**
     * Created in the constructor on the same order reference, so fields that fillOpenAppInfo fills
     * in are visible to it as well.
     */
    public final OpenAppActionHandler openAppHandler;

    public WxMiniProgramDoubleLinkActionHandler(Context context, TadOrder order) {
        super(context, order);
        openAppHandler = new OpenAppActionHandler(context, order);
    }

    @Override
    public void jumpToAdLandingPage(String url, String localClickId, ActionListener listener) {
        SLog.i(TAG, "jump, url: " + url + ", localClickId: " + localClickId);
        // A null order finishes with false right away and tries neither the app open nor the mini
        // program.
        if (order == null) {
            SLog.w(TAG, "order is null.");
            if (listener != null) {
                listener.onFinish(false, null, 3);
            }
            return;
        }

        // 小程序双链首先尝试唤端
        if (tryOpenApp(url, localClickId, listener)) {
            return;
        }

        // 未唤端，直接小程序跳转
        jumpToWxMiniProgram(url, localClickId, listener);
    }

    /**
     * Follows the same flow as WxMiniProgramActionHandler.jumpToAdLandingPage, except that
     * failures fall back to H5 or a toast through jumpOrToast. Success forwards bizParam instead
     * of null.
     */
    public final void jumpToWxMiniProgram(String url, String localClickId, ActionListener listener) {
        SLog.i(TAG, "handleOpenWxMiniProgram, url: " + url + ", localClickId: " + localClickId);

        EventCenter.getInstance().fireOpenBusinessViewStart(order, 1, actType);
        if (WechatManager.getInstance().isWeixinInstalled()) {
            WxMiniProgramActionHandler.openWxMiniProgram(context, order,
                    order.miniProgramUsername, order.miniProgramPath, order.miniProgramToken,
                    order.miniProgramAdTraceData, localClickId, actType,
                    new ActionListenerWrapper(listener) {
                @Override
                public void onFinish(boolean result, String bizParam,
                                     @JumpAbility.ActionType int actType) {
                    SLog.i(TAG, "open miniprogram finish. result: " + result);
                    if (result) {
                        if (listener != null) {
                            listener.onFinish(true, bizParam, actType);
                        }
                    } else {
                        // 小程序打开失败，再尝试H5
                        retryJumpWithToast(WxMiniProgramDoubleLinkActionHandler.this, url, localClickId,
                                listener, "请您更新微信后体验");
                    }
                }
            });
        } else {
            SLog.i(TAG, "wechat is not installed.");
            // Client not installed: jumpOrToast runs first, and the open-app fail report is fired
            // afterwards whatever jumpOrToast did.
            jumpOrToast(url, localClickId, listener, "请您安装微信后体验");
            EventCenter.getInstance().fireOpenAppFailReport(order, 1, localClickId,
                    actType);
        }
    }

    @Override
    public void setActType(int actType) {
        // Each setter updates the parent and then the owned openAppHandler, so an app open started
        // from tryOpenApp sees the same actType, intent handler and ad loader.
        super.setActType(actType); // actType由父类进行维护
        if (openAppHandler != null) {
            openAppHandler.setActType(actType);
        }
    }

    @Override
    public void setIntentHandler(PageServiceHandler intentHandler) {
        super.setIntentHandler(intentHandler);
        if (openAppHandler != null) {
            openAppHandler.setIntentHandler(intentHandler);
        }
    }

    @Override
    public void setAdLoader(SplashAdLoader adLoader) {
        super.setAdLoader(adLoader);
        if (openAppHandler != null) {
            openAppHandler.setAdLoader(adLoader);
        }
    }

    /**
     * Does nothing without a scheme. A missing package is derived from the scheme, and a missing
     * app name is then derived from the package. If the derived package is empty, the name step is
     * skipped. Existing non-empty values are never overwritten.
     */
    public final void fillOpenAppInfo(TadOrder order) {
        if (order == null || TextUtils.isEmpty(order.openAppScheme)) {
            return;
        }

        // 补充包名信息
        if (TextUtils.isEmpty(order.openAppPackage)) {
            final String pkg = TadUtil.getPackageNameByScheme(order.openAppScheme);
            order.setOpenAppPackage(pkg);
        }

        // 补充应用名信息
        if (TextUtils.isEmpty(order.openAppName) && !TextUtils.isEmpty(order.openAppPackage)) {
            String openAppName = TadUtil.getPackageAppName(order.openAppPackage);
            order.setOpenAppName(openAppName);
        }
    }

    /**
     * Returns true once the open is handed to OpenAppActionHandler, and false when the caller
     * should continue with the mini program. When openAppEnable is false it returns false before
     * firing any event or report.
     */
    public final boolean tryOpenApp(String url, String localClickId, ActionListener listener) {
        SLog.i(TAG, "handleOpenApp, url: " + url + ", localClickId: " + localClickId);
        if (order == null || !order.openAppEnable) {
            return false;
        }
        SLog.i(TAG, "open app enable.");
        fillOpenAppInfo(order);
        EventCenter.getInstance().fireOpenAppStart(order, 0, localClickId);
        // This report is sent before the capability check. The check below then sends one of two
        // further codes depending on whether the scheme is blacklisted, so every enabled attempt
        // produces two reports.
        OpenAppLinkReportHelper.report(4002004, order);
        boolean canOpenApp = OpenAppUtil.isOpenAppEnable(order, context);
        SLog.i(TAG, "jumpToAdLandingPage, canOpenApp: " + canOpenApp);
        if (order != null) {
            if (OpenAppUtil.checkIsInBlackList(order.getOpenAppScheme())) {
                OpenAppLinkReportHelper.report(4002006, order);
            } else {
                OpenAppLinkReportHelper.report(4002005, order);
            }
        }
        if (canOpenApp) {
            OpenAppActionHandler.handleOpenApp(context, order, order.getOpenAppScheme(),
                    order.getOpenAppPackage(), localClickId, actType, listener);
        } else {
            // Fires the fail event and returns false, which lets jumpToAdLandingPage go on to the
            // mini program.
            EventCenter.getInstance().fireOpenAppFail(order, 0, localClickId, actType);
        }
        return canOpenApp;
    }

    public final void jumpOrToast(String url, String localClickId, ActionListener listener, String toastMsg) {
        // With H5 fallback switched off, the toast shows only for a non-empty message, the
        // listener finishes with false, and no H5 event is fired.
        boolean enableOpenH5 = SplashConfig.getInstance().isEnableMiniProgramDoubleLinkOpenH5();
        if (!enableOpenH5) {
            if (!TextUtils.isEmpty(toastMsg)) {
                Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show();
            }
            if (listener != null) {
                listener.onFinish(false, null, 3);
            }
            return;
        }

        EventCenter.getInstance().fireOpenH5(order, 1, localClickId, actType);

        // 交给openAppHandler的h5跳转兜底处理点击逻辑
        if (openAppHandler != null) {
            // The landing-page fallback reuses openAppHandler, which carries the actType, intent
            // handler and ad loader forwarded by the setters.
            openAppHandler.handleOpenLandingPage(url, localClickId, listener);
        }
    }

    /**
     * Delegates straight to jumpOrToast on the given handler, so toastMsg is shown only when H5
     * fallback is disabled.
     */
    public static void retryJumpWithToast(WxMiniProgramDoubleLinkActionHandler handler, String url,
                                          String localClickId, ActionListener listener, String toastMsg) {
        // 尝试H5跳转
        handler.jumpOrToast(url, localClickId, listener, toastMsg);
    }
}
