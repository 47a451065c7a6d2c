/*
 * Adds page shown and page hidden callbacks to ViewPager's page-change listener.
 */
package com.tencent.ilive.interfaces;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeCallback extends ViewPager.OnPageChangeListener {
    void onPageShown();
    void onPageHidden();
}
