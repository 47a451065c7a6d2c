/*
 * Declares the event codes reported during startup: process start, the privacy layer, permission
 * layer exposure and click, and splash exposure, skip, click-through and normal end. Through
 * @StringDef, lint limits String parameters annotated with this type to these constants.
 */
package com.tencent.news.startup;

import androidx.annotation.StringDef;

/**
 * 启动过程相关的上报
 */
@StringDef({
        AppStartEventCode.APP_START_PROCESS,
        AppStartEventCode.APP_START_PRIVACY,
        AppStartEventCode.APP_START_PERMISSION_EXP,
        AppStartEventCode.APP_START_PERMISSION_CLICK,
        AppStartEventCode.APP_START_EXP_SPLASH,
        AppStartEventCode.APP_START_SKIP_SPLASH,
        AppStartEventCode.APP_START_JUMP_SPLASH,
        AppStartEventCode.APP_START_END_SPLASH
})
public @interface AppStartEventCode {
    // 启动进程
    String APP_START_PROCESS = "app_start_process";
    // 隐私弹层
    String APP_START_PRIVACY = "boss_privacy_policy";
    // 权限弹层曝光
    String APP_START_PERMISSION_EXP = "app_start_permission_exp";
    // 权限弹层点击
    String APP_START_PERMISSION_CLICK = "app_start_permission_click";
    // 曝光闪屏
    String APP_START_EXP_SPLASH = "app_start_exp_splash";
    // 跳过闪屏
    String APP_START_SKIP_SPLASH = "app_start_skip_splash";
    // 闪屏点击跳转
    String APP_START_JUMP_SPLASH = "app_start_jump_splash";
    // 闪屏正常结束
    String APP_START_END_SPLASH = "app_start_end_splash";
}
