/*
 * Declares the hooks a video ad layout variant supplies: building its UI into a parent, refreshing
 * the countdown, reacting to orientation, and returning the full-screen layout and the
 * bottom-left, bottom-right and detail views built for an ad item.
 */
package com.tencent.ads.v2.ui.news;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.ads.data.AdItem;

public interface IVideoAdUIDiff {
    public void createUI(ViewGroup parentView, int mode);

    public void updateCountDownUIView(ViewGroup parentView, int duration);

    public void onOrientationChanged(int orientation);

    public boolean isTrueViewSkipPosReached();

    public FrameLayout getFullScreenLayout();

    public LinearLayout getLeftBottomLayout(Context context, AdItem adItem);

    public LinearLayout getRightBottomLayout(Context context, AdItem adItem);

    public NewsDetailView getDetailView(Context context, AdItem adItem);
}
