package com.tencent.ams.adcore.interactive;

/**
 * 组合型控件必须接口，如 左icon,中间title，右广告交互的控件
 */
public interface ILightInteractiveWidget<IView extends ILightInteractiveView, RuleDesc>
        extends ILightInteractive<RuleDesc> {

    /**
     * 设置广告交互区域的内容
     */
    void setLightInteractiveView(IView view);
}
