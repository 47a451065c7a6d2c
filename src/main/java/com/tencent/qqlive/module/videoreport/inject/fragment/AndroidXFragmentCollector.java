package com.tencent.qqlive.module.videoreport.inject.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Hands the lifecycle of androidx fragments on to {@link EventCollector}: fragments call it once their view
 * is made, and the report fragments when they come to the front or leave it.
 */
public class AndroidXFragmentCollector {

    public static void onAndroidXFragmentViewCreated(Fragment fragment, View view) {
        EventCollector.getInstance().onFragmentViewCreated(fragment, view);
    }

    public static void onResume(Fragment fragment) {
        EventCollector.getInstance().onPageVisibilityChanged(fragment, true);
    }

    public static void onPause(Fragment fragment) {
        EventCollector.getInstance().onPageVisibilityChanged(fragment, false);
    }
}
