/*
 * Lists the operations a page's JS API can ask of its hosting screen: titles, buttons, share
 * options, gestures, the big-image switch, content height, the bottom bar and the status bar.
 * BaseJsApiAdapter supplies defaults that activity-specific adapters override.
 */
package com.tencent.news.webview.jsapi.jsapiadapter;

import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import org.json.JSONObject;

/**
 * JSAPI扩展.
 * <p>
 */
public interface IJsApiAdapter {

    
    void setTagSecondTitle(JSONObject jsonRequest);

    
    boolean getGestureQuit();

    
    void setGestureQuit(boolean enable);

    
    void setTitle(String title);

    
    void setLeftScrollEnable(boolean enable);

    
    void setShareBtnVisibility(boolean isVisibility);

    
    void changeRightBtn(String text);

    
    void deleteShareItems(String channel_id);

    
    PropertiesSafeWrapper getCustomBossKV();

    
    void enableShowBigImg(int enable);

    
    boolean isEnableShowBigImg();

    
    void setWebViewContentHeight(String height, int start);

    
    boolean setBottomBarVisibility(boolean bVisible);

    
    void setStatusBarColor(int uiStyle);
}
