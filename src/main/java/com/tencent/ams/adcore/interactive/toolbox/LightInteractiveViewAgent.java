/*
 * Wraps an interactive view and forwards every light-interaction call to a widget that is bound
 * later. Until a widget is bound, pause, resume and stop do nothing and start returns false. The
 * listener and rule description are stored whenever they are set, and bindWidget replays them, so
 * they may be set before or after binding. Rule-description errors raised by the widget are
 * logged, not rethrown.
 */
package com.tencent.ams.adcore.interactive.toolbox;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.interactive.ILightInteractiveView;
import com.tencent.ams.adcore.interactive.ILightInteractiveWidget;
import com.tencent.ams.adcore.interactive.LightInteractiveException;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.utility.SLog;

public class LightInteractiveViewAgent<IView extends ILightInteractiveView, Widget extends ILightInteractiveWidget<IView, RuleDesc>, RuleDesc>
        implements ILightInteractiveView<Widget, RuleDesc> {

    private static final String TAG = "LightInteractiveViewAgent";

    /**
     * Fields are public, so outside code can replace them; the null checks below guard against
     * that.
     */
    public Widget mILightInteractiveWidget;
    public RuleDesc mRuleDesc;
    public LightInteractiveListener mLightInteractiveListener;
    public IView mIView;

    public Object mTag;

    public LightInteractiveViewAgent(@NonNull IView view) {
        mIView = view;
    }

    public Widget getLightInteractiveWidget() {
        return mILightInteractiveWidget;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    @Override
    public View getView() {
        // Null only if the public field was cleared, since the constructor requires a view.
        if (mIView == null) {
            return null;
        }
        return mIView.getView();
    }

    @Override
    public void pauseLightInteractive() {
        if (mILightInteractiveWidget != null) {
            mILightInteractiveWidget.pauseLightInteractive();
        }
    }

    @Override
    public void resumeLightInteractive() {
        if (mILightInteractiveWidget != null) {
            mILightInteractiveWidget.resumeLightInteractive();
        }
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        // Stored even with no widget yet; bindWidget replays it, so a listener set before
        // binding reaches the widget once it is bound.
        mLightInteractiveListener = listener;
        if (mILightInteractiveWidget != null) {
            mILightInteractiveWidget.setLightInteractiveListener(listener);
        }
    }

    @Override
    public void setRuleDesc(@NonNull RuleDesc ruleDesc) {
        // Stored before forwarding so that a later bindWidget can replay it to a new widget.
        mRuleDesc = ruleDesc;
        if (mILightInteractiveWidget != null) {
            try {
                mILightInteractiveWidget.setRuleDesc(ruleDesc);
            } catch (LightInteractiveException e) {
                SLog.e(TAG, "setRuleDesc error.", e);
            }
        }
    }

    @Override
    public void setTag(Object tag) {
        mTag = tag;
    }

    @Override
    public boolean startLightInteractive() {
        if (mILightInteractiveWidget != null) {
            return mILightInteractiveWidget.startLightInteractive();
        }
        // No widget bound yet, so nothing could start.
        return false;
    }

    @Override
    public void stopLightInteractive() {
        if (mILightInteractiveWidget != null) {
            mILightInteractiveWidget.stopLightInteractive();
        }
    }

    @Override
    public void bindWidget(@NonNull Widget widget) {
        mILightInteractiveWidget = widget;
        // The widget receives the wrapped view, not this agent.
        widget.setLightInteractiveView(mIView);
        if (mLightInteractiveListener != null) {
            widget.setLightInteractiveListener(mLightInteractiveListener);
        }
        // A failing rule description is only logged; the widget stays bound and keeps the listener
        // already set.
        if (mRuleDesc != null) {
            try {
                mILightInteractiveWidget.setRuleDesc(mRuleDesc);
            } catch (LightInteractiveException e) {
                SLog.e(TAG, "bindWidget setRuleDesc error.", e);
            }
        }
    }
}
