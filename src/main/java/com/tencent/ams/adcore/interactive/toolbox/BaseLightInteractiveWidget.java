/*
 * Base class for light-interaction widgets that holds the context, view, rule, listener and tag
 * for subclasses, with lifecycle hooks that do nothing. The setters only store values in the
 * public fields, and subclasses override the start, stop, pause and resume hooks to act on those
 * fields.
 */
package com.tencent.ams.adcore.interactive.toolbox;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.tencent.ams.adcore.interactive.ILightInteractiveView;
import com.tencent.ams.adcore.interactive.ILightInteractiveWidget;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;

/**
 * 轻交互功能组件的基类，封装了一些公用操作，可继承使用
 *
 * @param <IView>    轻交互功能组件所需的View描述类对应的接口
 * @param <RuleDesc> 轻交互功能组件所需的规则描述类
 */
public class BaseLightInteractiveWidget<IView extends ILightInteractiveView, RuleDesc>
        implements ILightInteractiveWidget<IView, RuleDesc> {

    /**
     * Each of the following fields is written only by its setter or by the constructor, so it
     * stays null until that call is made.
     */
    public Context mContext;
    public IView mView;
    public RuleDesc mRuleDesc;
    public LightInteractiveListener mLightInteractiveListener;

    public Object mTag;

    public BaseLightInteractiveWidget(@NonNull Context context) {
        mContext = context;
    }

    /**
     * 省略了参数校验，如果在子类中重写，请自行处理参数是否有效
     */
    @Override
    @CallSuper
    public void setLightInteractiveListener(LightInteractiveListener lightInteractiveListener) {
        mLightInteractiveListener = lightInteractiveListener;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    @Override
    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * Pause and resume do nothing here; a subclass that holds sensors or animations overrides
     * them.
     */
    @Override
    public void pauseLightInteractive() {

    }

    @Override
    public void resumeLightInteractive() {

    }

    @Override
    public void setLightInteractiveView(IView view) {
        mView = view;
    }

    @Override
    public void setRuleDesc(@NonNull RuleDesc ruleDesc) {
        mRuleDesc = ruleDesc;
    }

    /**
     * The default start always reports success and does no work.
     */
    @Override
    public boolean startLightInteractive() {
        return true;
    }

    @CallSuper
    @Override
    public void stopLightInteractive() {
    }

}
