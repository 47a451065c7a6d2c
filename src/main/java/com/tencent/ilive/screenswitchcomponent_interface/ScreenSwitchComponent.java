package com.tencent.ilive.screenswitchcomponent_interface;

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy;
import com.tencent.ilive.uicomponent.UIOuter;

import org.jetbrains.annotations.Nullable;

/**
 * 全竖屏切换UI类
 */
public interface ScreenSwitchComponent extends UIOuter {
    /**
     * 设置按钮样式
     * @param buttonStyle
     */
    void setButtonStyle(SwitchButtonStyle buttonStyle);

    /**
     * 设置参数
     * @param params 参数
     */
    void setSwitchParams(ScreenSwitchParams params);

    /**
     * 设置监听
     * @param listener
     */
    void setSwitchListener(ScreenSwitchListener listener);

    /**
     * 设置ui显示状态
     * @param visible
     */
    void setVisible(boolean visible);

    /**
     * 设置按钮是否可用
     * @param enabled
     */
    void setSwitchEnabled(boolean enabled);

    /**
     * 设置上报
     * @param autoReportProxy
     */
    void setNewsReporter(@Nullable AutoReportProxy autoReportProxy);
}
