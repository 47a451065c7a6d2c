package com.tencent.news.ui.my;

/**
 * 用户中心回调接口
 */
public interface UserCenterCallback {
    /**
     * 刷新UI
     */
    void refreshUI();
    
    /**
     * 登录成功
     */
    void onLoginSuccess();
}
