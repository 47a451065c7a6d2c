package com.tencent.ams.adcore.interactive;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 不属于Widget的交互控件View必须满足的接口，如TextView、ImageView
 */
public interface ILightInteractiveView<Widget extends ILightInteractive, RuleDesc>
        extends ILightInteractive<RuleDesc> {

    /**
     * 绑定Widget
     */
    void bindWidget(@NonNull Widget widget);

    /**
     * 获取视图本身，也可以直接转化为View
     */
    View getView();
}
