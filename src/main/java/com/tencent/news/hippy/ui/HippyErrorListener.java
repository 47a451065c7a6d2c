/*
 * Declares a single method, onError, that takes no arguments and returns a boolean.
 */
package com.tencent.news.hippy.ui;

/**
 * Hippy 加载出错时回调
 */
public interface HippyErrorListener {
    boolean onError();
}
