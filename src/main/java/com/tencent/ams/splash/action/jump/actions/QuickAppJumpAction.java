/*
 * Opens a quick app through QuickAppActionHandler and relays the result to the caller. The result
 * is logged, then passed on with a fixed type.
 */
package com.tencent.ams.splash.action.jump.actions;

import android.content.Context;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.action.BaseSplashActionHandler;
import com.tencent.ams.splash.action.BaseSplashActionHandler.ActionListener;
import com.tencent.ams.splash.action.QuickAppActionHandler;
import com.tencent.ams.splash.data.DeepLinkData;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.view.PageServiceHandler;

public class QuickAppJumpAction extends BaseJumpAction<DeepLinkData> {
    public QuickAppJumpAction(Context context, TadOrder order, String pageId, int index,
            @TadParam.TriggerMethod int method, PageServiceHandler splashView) {
        super(context, order, pageId, index, method, splashView);
    }

    @Override
    public void jump(TadOrder order, DeepLinkData deepLinkData, ActionListener listener) {
        SLog.i("QuickAppAbility", "jump");
        // The deep link data and the order parameter are not used; the handler gets this action's
        // own order field.
        QuickAppActionHandler.openQuickApp(context, this.order, pageId, index,
                new BaseSplashActionHandler.ActionListenerWrapper(listener) {
                    @Override
                    public void onFinish(boolean success, String result, int type) {
                        SLog.i("QuickAppAbility",
                                "open quick app onJumpFinished, result: " + success + ", cause: "
                                        + result + ", type: " + type);
                        // The handler's success flag is kept, but its cause is replaced by null
                        // and its type by 2 before reaching the caller's listener.
                        notifyJumpResult(success, null, 2, listener);
                    }
                });
    }
}
