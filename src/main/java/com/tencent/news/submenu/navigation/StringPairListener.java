/*
 * A callback that receives a string's previous value and its new value.
 */
package com.tencent.news.submenu.navigation;

public interface StringPairListener {
    void onPairChanged(String oldValue, String newValue);
}
