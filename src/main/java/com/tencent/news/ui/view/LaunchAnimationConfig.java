/*
 * Holds a launch animation path and an optional fallback path, built through static factories.
 * createDefault and getAnimationPath use the same built-in asset path, so a config with no
 * animation path still reports the default one. The fallback path is returned as stored and may be
 * null. Every member first delegates to a patch redirector when one is available.
 */
package com.tencent.news.ui.view;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 启动动画配置类
 */
public class LaunchAnimationConfig {
    
    // 动画文件路径
    public String animationPath;
    
    /**
     * Among the factories here, only createWithFallback sets this field; it is otherwise null.
     */
    public String fallbackPath;
    
    /**
     * Leaves both paths null, and the factories fill in the one they need.
     */
    public LaunchAnimationConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28040, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    
    /**
     * 创建默认配置
     */
    public static LaunchAnimationConfig createDefault() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28040, (short) 3);
        if (redirector != null) {
            return (LaunchAnimationConfig) redirector.redirect((short) 3);
        }
        // This is the same asset path that getAnimationPath falls back to.
        LaunchAnimationConfig config = new LaunchAnimationConfig();
        config.animationPath = "animation/hot_push_launching_red.json";
        return config;
    }
    
    /**
     * 创建指定动画路径的配置
     */
    @Deprecated
    public static LaunchAnimationConfig createFromPath(String animationPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28040, (short) 4);
        if (redirector != null) {
            return (LaunchAnimationConfig) redirector.redirect((short) 4, animationPath);
        }
        LaunchAnimationConfig config = new LaunchAnimationConfig();
        // A null or empty argument still yields the default path through getAnimationPath.
        config.animationPath = animationPath;
        return config;
    }
    
    /**
     * 创建只设置回退路径的配置
     */
    public static LaunchAnimationConfig createWithFallback(String customProperty) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28040, (short) 2);
        if (redirector != null) {
            return (LaunchAnimationConfig) redirector.redirect((short) 2, customProperty);
        }
        LaunchAnimationConfig config = new LaunchAnimationConfig();
        // animationPath stays null here, so getAnimationPath will report the default animation.
        config.fallbackPath = customProperty;
        return config;
    }
    
    /**
     * 获取动画路径，为空时返回默认动画
     */
    public String getAnimationPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28040, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // TextUtils.isEmpty treats both null and a zero-length path as missing.
        if (TextUtils.isEmpty(animationPath)) {
            return "animation/hot_push_launching_red.json";
        }
        return animationPath;
    }
    
    /**
     * 获取回退路径
     */
    public String getFallbackPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28040, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // The fallback path is not defaulted, so callers may get null.
        return fallbackPath;
    }
}
