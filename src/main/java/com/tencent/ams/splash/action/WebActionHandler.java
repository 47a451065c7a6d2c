/*
 * Sends a splash ad click to its web landing page, rewriting the click URL first for rot type 1
 * effect orders, then firing the landing page event and handing off to processNormalJump.
 */
package com.tencent.ams.splash.action;

import android.content.Context;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.utility.TadUtil;

public class WebActionHandler extends BaseSplashActionHandler {
    private static final String TAG = "WebActionHandler";

    public WebActionHandler(Context context, TadOrder order) {
        super(context, order);
    }

    @Override
    public void jumpToAdLandingPage(String clickUrl, String localClickId, ActionListener listener) {
        // 特效广告需要按触发方式替换点击地址中的宏
        if (TadUtil.isRotOrderType1(order)) {
            if (TadUtil.isAsyncClickEnabled(order)) {
                clickUrl = TadUtil.replaceCountPlaceholder(order.destUrl, order.clickCount);
                order.setReturnType(2);
            } else {
                int triggerMethod = getTriggerMethod();
                String value = "1021";
                // Trigger method 13 selects "1024", 17 or 14 with CNY3 enabled selects "1046", and
                // anything else keeps "1021"; for example 14 without CNY3 gives "1021". That value
                // fills the URL macros and the return type becomes 1, while the async branch uses
                // destUrl and return type 2.
                if (triggerMethod == 13) {
                    value = "1024";
                } else if ((TadUtil.isCny3Enabled(order) && triggerMethod == 14) || triggerMethod == 17) {
                    value = "1046";
                }
                clickUrl = TadUtil.replaceMacros(clickUrl, value, "2", order.clickCount);
                order.setReturnType(1);
            }
        }
        SLog.i(TAG, "jumpToAdLandingPage, clickUrl: " + clickUrl);
        if (listener != null) {
            listener.onStart();
        }
        EventCenter.getInstance().fireOpenLandingPage(order);
        processNormalJump(order, clickUrl, listener);
    }
}
