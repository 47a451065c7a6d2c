/*
 * Opens a canvas landing page for a splash order. jumpToAdLandingPage wraps openCanvasLandingPage
 * between onStart and onFinish with action type 5. openCanvasLandingPage checks the order for
 * canvas content, picks a URL and orientation, and hands them to CanvasAdManager, whose boolean
 * becomes the click result.
 */
package com.tencent.ams.splash.action;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.manager.CanvasAdManager;

/**
 * 画布点击处理类
 */

public class CanvasActionHandler extends BaseSplashActionHandler {

    private static final String TAG = "CanvasActionHandler";

    public CanvasActionHandler(Context context, TadOrder order) {
        super(context, order);
    }

    @Override
    public void jumpToAdLandingPage(String clickId, final String localClickId,
                                    ActionListener listener) {
        SLog.d(TAG, "jumpToAdLandingPage, openCanvasLandingPage.");
        if (listener != null) {
            listener.onStart();
        }
        // onStart has already fired, so an order without canvas content gives the listener a start
        // followed by a false finish.
        boolean open = openCanvasLandingPage(context, order, localClickId);
        if (listener != null) {
            listener.onFinish(open, null, 5);
        }
        return;
    }

    /**
     * 根据order数据，判断是否可以打开画布以及打开方式
     */
    public final boolean openCanvasLandingPage(Context context, TadOrder order, String localClickId) {
        if (context == null || order == null) {
            SLog.d(TAG, "openCanvasLandingPage, context == null || order == null.");
            return false;
        }

        String canvasUrl = "";
        boolean isVertical = false;

        if (TextUtils.isEmpty(order.canvasHorizontalUrl)
                && TextUtils.isEmpty(order.canvasVerticalUrl)
                && TextUtils.isEmpty(order.canvasData)) {
            SLog.d(TAG, "openCanvasLandingPage, no canvas url in order.");
            return false;
        }

        if (!TextUtils.isEmpty(order.canvasVerticalUrl)) {
            canvasUrl = order.canvasVerticalUrl;
            isVertical = true;
        } else {
            canvasUrl = order.canvasHorizontalUrl;
        }

        return CanvasAdManager.getInstance().openCanvasLandingPageForOrder(context,
                canvasUrl, isVertical, order.oid, order.soid, order, localClickId);
    }
}
