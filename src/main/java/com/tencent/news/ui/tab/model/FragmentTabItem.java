/*
 * Extends TabItem for tabs backed by a fragment. It adds title, subtitle and channel accessors,
 * creation and lookup of the fragment, an availability check that takes a Context, and hooks for
 * page show, page hide and low memory.
 */
package com.tencent.news.ui.tab.model;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.news.ui.module.core.AbsMainFragment;

public interface FragmentTabItem extends TabItem {

    /**
     * 对应的Fragment
     */
    AbsMainFragment obtainFragment(Context context);

    /**
     * Tab上的文案
     */
    String getTitle();

    /**
     * 刷新
     */
    void refresh();

    /**
     * 此Tab第一个Fragment
     */
    @Nullable
    AbsMainFragment getCurrentFragment();

    /**
     * tab副标题
     */
    String getSubtitle();

    void setTitle(String title);

    String getChannel();

    void setChannel(String channel);

    /**
     * 生产Fragment
     *
     * @param context 上下文
     */
    AbsMainFragment createFragment(Context context, Bundle bundle);

    /**
     * 可用性检测
     *
     * @param context 上下文
     */
    boolean isAvailable(Context context);

    void onPageShow();

    void onPageHide();

    AbsMainFragment onLowMemory();
}
