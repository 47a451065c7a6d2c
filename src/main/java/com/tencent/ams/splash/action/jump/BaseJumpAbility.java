/*
 * Template for jump abilities: jump checks its inputs, asks the subclass for a JumpAction2 that
 * matches the data, and hands the jump to it. The constructor's context, order, page, index,
 * trigger method and view are kept in BaseJumpAction fields, which subclasses pass on to the
 * actions they build.
 */
package com.tencent.ams.splash.action.jump;

import android.content.Context;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.action.BaseSplashActionHandler.ActionListener;
import com.tencent.ams.splash.action.jump.actions.BaseJumpAction;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.view.PageServiceHandler;

public abstract class BaseJumpAbility<T> extends BaseJumpAction<T> {

    public BaseJumpAbility(Context context, TadOrder order, String pageId, int index,
            @TadParam.TriggerMethod int method, PageServiceHandler splashView) {
        super(context, order, pageId, index, method, splashView);
    }

    public abstract String getLogTag();

    public abstract JumpAction2<T> getJumpAction(T jumpData);

    @Override
    public void jump(TadOrder order, T jumpData, ActionListener listener) {
        SLog.i(getLogTag(), "jump, data: " + jumpData);
        // Missing order or data, or a data type the subclass does not map, ends the jump at once
        // with a failure of type 0, and no action is built.
        if (order == null || jumpData == null) {
            SLog.w(getLogTag(), "order or data is empty.");
            notifyJumpResult(false, "params error.",
                    0, listener);
        } else {
            JumpAction2<T> jumpAction = getJumpAction(jumpData);
            if (jumpAction == null) {
                SLog.w(getLogTag(), "not support jump type.");
                notifyJumpResult(false, "don't jump type.",
                        0, listener);
            } else {
                jumpAction.jump(order, jumpData, listener);
            }
        }
    }

}
