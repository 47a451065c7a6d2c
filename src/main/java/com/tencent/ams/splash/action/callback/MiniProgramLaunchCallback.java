/*
 * Reports each step of a mini program launch request to LinkReporter: before the request is sent,
 * after it is sent, and after the installed app version is checked. Each report carries the order
 * given at construction and the fixed wx_sdk_method value 3. The pre-send report also carries the
 * code package size when the strategy provider knows it.
 */
package com.tencent.ams.splash.action.callback;

import android.text.TextUtils;

import com.tencent.ams.adcore.miniprogram.WechatMiniProgramManager;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.report.LinkReporter;

public class MiniProgramLaunchCallback extends WechatMiniProgramManager.LaunchMiniProgramCallback {
    /**
     * Shared key/value pair attached to every report except the sized pre-send one, which builds
     * its own arrays with the same method value.
     */
    public final String[] sdkMethodKeys = new String[]{"wx_sdk_method"};
    public final Object[] sdkMethodValues = new Object[]{3};

    public final TadOrder order;
    public final String userName;
    public final String path;
    public MiniProgramLaunchCallback(TadOrder order, String userName, String path) {
        this.order = order;
        this.userName = userName;
        this.path = path;
    }

    @Override
    public void onBeforeSendReq() {
        super.onBeforeSendReq();
        SplashManager.StrategyProvider strategyProvider = SplashManager.getStrategyProvider();
        if (strategyProvider != null) {
            // The strategy provider maps the mini program's userName and path to a size key. An
            // empty key means no size is known, so the unsized event is reported instead. With no
            // provider at all, nothing is reported.
            String sizeKey = strategyProvider.getStringValue(userName, path);
            if (!TextUtils.isEmpty(sizeKey)) {
                long size = strategyProvider.getLongValue(sizeKey);
                String[] keys = new String[]{"code_package_size", "wx_sdk_method"};
                // Integer division turns the size into kilobytes: 2,560,000 becomes 2500, and
                // anything under 1024 becomes 0.
                Object[] values = new Object[]{size / 1024, 3};
                LinkReporter.getInstance().reportEventWithBiz(order,
                        4006028, keys, values);
            } else {
                LinkReporter.getInstance().reportEventWithBiz(order,
                        4006029, sdkMethodKeys, sdkMethodValues);
            }
        }
    }

    @Override
    public void onSendReqResult(boolean result) {
        super.onSendReqResult(result);
        LinkReporter.getInstance().reportEventWithBiz(order, result ?
                4006008 : 4006009, sdkMethodKeys, sdkMethodValues);
    }

    @Override
    public void onWxVersionValid(boolean result) {
        super.onWxVersionValid(result);
        if (result) {
            LinkReporter.getInstance().reportEventWithBiz(order, 4006006, sdkMethodKeys,
                    sdkMethodValues);
        } else {
            LinkReporter.getInstance().reportEventWithBiz(order, 4006007, sdkMethodKeys,
                    sdkMethodValues);
        }
    }
}
