/*
 * Base for the concrete jumps: it holds the context each one needs and a helper that reports the
 * outcome to a listener.
 */
package com.tencent.ams.splash.action.jump.actions;

import android.content.Context;

import com.tencent.ams.splash.action.BaseSplashActionHandler.ActionListener;
import com.tencent.ams.splash.action.jump.JumpAction2;
import com.tencent.ams.splash.data.JumpAbility;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.view.PageServiceHandler;

public abstract class BaseJumpAction<T> implements JumpAction2<T> {
    /**
     * Fields are set once in the constructor and read by subclasses. Subclasses' jump methods also
     * receive an order parameter that is separate from the order field.
     */
    public int index;
    public Context context;
    public TadOrder order;
    public String pageId;
    @TadParam.TriggerMethod
    public int triggerMethod;
    public PageServiceHandler splashView;

    public BaseJumpAction(Context context, TadOrder order, String pageId, int index,
            @TadParam.TriggerMethod int method, PageServiceHandler splashView) {
        this.index = index;
        this.context = context;
        this.order = order;
        this.pageId = pageId;
        this.triggerMethod = method;
        this.splashView = splashView;
    }

    /**
     * Forwards the outcome to the listener's onFinish. With a null listener, the result is
     * dropped.
     */
    public void notifyJumpResult(boolean result,
            String cause, @JumpAbility.ActionType int type, ActionListener listener) {
        if (listener != null) {
            listener.onFinish(result, cause, type);
        }
    }
}
