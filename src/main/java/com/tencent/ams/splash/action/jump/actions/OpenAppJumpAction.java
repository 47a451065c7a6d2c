/*
 * Opens another app from a deep link. It validates the scheme, resolves a display name, sends
 * reports and an event, then hands off to OpenAppActionHandler if the system can open the scheme.
 * From this method the listener only hears failures; whatever happens after the hand-off is up to
 * OpenAppActionHandler.
 */
package com.tencent.ams.splash.action.jump.actions;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ams.adcore.common.utils.OpenAppUtil;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.action.BaseSplashActionHandler.ActionListener;
import com.tencent.ams.splash.action.OpenAppActionHandler;
import com.tencent.ams.splash.data.DeepLinkData;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.report.OpenAppLinkReportHelper;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.ams.splash.view.PageServiceHandler;

public class OpenAppJumpAction extends BaseJumpAction<DeepLinkData> {
    public OpenAppJumpAction(Context context, TadOrder order, String pageId, int index,
            @TadParam.TriggerMethod int method, PageServiceHandler splashView) {
        super(context, order, pageId, index, method, splashView);
    }

    @Override
    public void jump(TadOrder order, DeepLinkData deepLinkData, ActionListener listener) {
        SLog.i("OpenAppAbility", "jump");
        String appScheme = deepLinkData == null ? null : deepLinkData.getUrl();
        DeepLinkData.ExtInfo deepLinkExtInfo = deepLinkData == null ? null : deepLinkData.getExtInfo();
        String destAppName = deepLinkExtInfo == null ? null : deepLinkExtInfo.getAppName();
        // An empty or missing scheme fails with type 2 before any report or event is sent.
        if (TextUtils.isEmpty(appScheme)) {
            notifyJumpResult(false, "open app scheme is empty.",
                    2, listener);
            return;
        }
        // The name prefers the data's ext info, then the label of the package resolved from the
        // scheme, then the literal APP, so the handler always gets a non-empty name.
        String appName = TextUtils.isEmpty(destAppName) ?
                TadUtil.getPackageAppName(TadUtil.getPackageNameByScheme(appScheme)) : destAppName;
        if (TextUtils.isEmpty(appName)) {
            appName = "APP";
        }
        OpenAppLinkReportHelper.report(4002004, order);
        boolean canOpenApp = OpenAppUtil.checkUrlCanBeOpen(context, appScheme, null);
        SLog.i("OpenAppAbility", "jumpToAdLandingPage, canOpenApp: " + canOpenApp);
        // The blacklist reports are sent only with a non-null order, while the surrounding reports
        // and events are sent regardless.
        if (order != null) {
            if (OpenAppUtil.checkIsInBlackList(appScheme)) {
                OpenAppLinkReportHelper.report(4002006,
                        order);
            } else {
                OpenAppLinkReportHelper.report(4002005,
                        order);
            }
        }
        // The start event fires before the outcome is known. On failure it is followed by
        // fireOpenAppFail, after the listener has been told.
        EventCenter.getInstance().fireOpenAppStart(order, 0, pageId);
        if (canOpenApp) {
            OpenAppLinkReportHelper.report(4002001, order);
            OpenAppActionHandler.handleOpenApp(context, order, appScheme, appName, pageId, index, listener);
        } else {
            notifyJumpResult(false, "can't open app.",
                    2, listener);
            EventCenter.getInstance().fireOpenAppFail(order, 0, pageId, index);
        }
    }
}
