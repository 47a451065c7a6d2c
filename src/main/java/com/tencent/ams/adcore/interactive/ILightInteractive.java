/*
 * Lifecycle contract shared by lightweight interactive controls, parameterized by the rule type
 * each control accepts: callers set a listener, a tag and a rule, then start, and may later pause,
 * resume and stop.
 */
package com.tencent.ams.adcore.interactive;

/**
 * 轻量级广告监听接口，可统一用于组合控件、复杂的已有控件、自定义View
 */
public interface ILightInteractive<RuleDesc> {

    /**
     * These type codes live on the base interface, so every widget, view and interactive view that
     * extends it sees the same constants.
     */
    int TYPE_NON = 0;
    int TYPE_GYROS = 1;

    /**
     * 开启轻量级监听
     *
     * @return 是否开启成功
     */
    boolean startLightInteractive();

    /**
     * 暂停轻量级监听，暂停后的回调都不会监听到
     */
    void pauseLightInteractive();

    /**
     * 恢复轻量级监听，恢复后开始进行交互计算，并触发回调
     */
    void resumeLightInteractive();

    /**
     * 停止轻量级监听
     */
    void stopLightInteractive();

    /**
     * 设置轻量级View回调
     */
    void setLightInteractiveListener(LightInteractiveListener listener);

    /**
     * 设置交互内容
     */
    void setRuleDesc(RuleDesc ruleDesc) throws LightInteractiveException;

    /**
     * 设置TAG
     */
    void setTag(Object tag);

    /**
     * 获取TAG
     */
    Object getTag();
}
