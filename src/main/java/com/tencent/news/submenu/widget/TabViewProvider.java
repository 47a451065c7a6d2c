/*
 * Factory the button calls lazily, at most once per child kind, to build its web cell and Lottie
 * view; the button then adds each returned view to itself.
 */
package com.tencent.news.submenu.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 创建按钮中WebCell及Lottie视图的提供方
 */
public interface TabViewProvider {

    @NonNull
    TabWebCell createWebCell(String tabId, @NonNull ViewGroup parent, @NonNull Context context);

    @NonNull
    TabLottieView createLottieView(String tabId, @NonNull ViewGroup parent,
                                   @NonNull Context context);

}
