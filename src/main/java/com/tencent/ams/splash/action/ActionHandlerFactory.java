/*
 * Picks the click handler for a splash ad order by testing the order's features in a fixed
 * priority and returning the handler of the first test that passes, with WebActionHandler as the
 * fallback. In preview mode the canvas, mini game, mini program link and open-app branches are
 * skipped, so a preview order matching one of them falls through to a later test.
 */
package com.tencent.ams.splash.action;

import android.content.Context;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.utility.TadUtil;

public class ActionHandlerFactory {
    private static final String TAG = "SplashActionFactory";

    /**
     * The order of the checks is the priority: an order with both jump ability and canvas data
     * gets JumpActionHandler. This never returns null; with no match, or with preview excluding
     * the matching branch, a WebActionHandler is built.
     */
    public static BaseSplashActionHandler createHandler(Context context, TadOrder order, boolean preview) {
        BaseSplashActionHandler actionHandler;
        if (TadUtil.hasJumpAbility(order)) {
            SLog.i(TAG, "select JumpActionHandler");
            actionHandler = new JumpActionHandler(context, order);
        } else if (TadUtil.hasCanvasData(order) && !preview) {
            SLog.d(TAG, "selected CanvasActionHandler");
            actionHandler = new CanvasActionHandler(context, order);
        } else if (TadUtil.isOpenMiniProgramOrder(order) && !preview) {
            SLog.i(TAG, "selected WxMiniGameActionHandler");
            actionHandler = new MiniGameHandler(context, order);
        } else if (TadUtil.isCny10MiniProgram(order)) {
            actionHandler = new WxMiniProgramDoubleLinkActionHandler(context, order);
        } else if (TadUtil.isWxLinkType3OrActType12(order)) {
            SLog.i(TAG, "selected WxBusinessViewActionHandler");
            actionHandler = new WxBusinessViewHandler(context, order);
        } else if (TadUtil.isWxLinkType3OrActType13(order)) {
            SLog.i(TAG, "select QuickAppActionHandler");
            actionHandler = new QuickAppActionHandler(context, order);
        } else if (TadUtil.isMiniProgramLink(order) && !preview) {
            SLog.i(TAG, "selected WxMiniProgramActionHandler");
            actionHandler = new WxMiniProgramActionHandler(context, order);
        } else if (TadUtil.isOpenAppEnabled(order) && !preview) {
            SLog.i(TAG, "selected OpenAppActionHandler");
            actionHandler = new OpenAppActionHandler(context, order);
        } else {
            SLog.i(TAG, "selected WebActionHandler");
            actionHandler = new WebActionHandler(context, order);
        }
        return actionHandler;
    }
}
