package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * SharedPreferences 接口服务
 */
@Api
public interface SpApi {

    /**
     * 获取一个布尔型配置
     */
    boolean getBoolean(String key, boolean defaultValue);

    /**
     * 保存一个布尔型配置
     */
    void putBoolean(String key, boolean value);

    /**
     * 保存一个编辑
     */
    void applyEditor(SharedPreferences.Editor editor);

    /**
     * 获取SharedPreferences
     */
    SharedPreferences getPrefs();
}
