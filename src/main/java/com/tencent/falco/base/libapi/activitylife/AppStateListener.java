/*
 * Callbacks fired when the app moves to the background or back to the foreground.
 */
package com.tencent.falco.base.libapi.activitylife;

/**
 * <p/>
 * 监听App进入前后台的切换的监听接口。
 */
public interface AppStateListener {
    void onSwitchBackground();

    void onSwitchForeground();
}
