/*
 * Callback that receives whether the target is now followed.
 */
package com.tencent.news.topic.topic.controller;

public interface FocusChangeListener {
    void onFocus(boolean isFocused);
}
