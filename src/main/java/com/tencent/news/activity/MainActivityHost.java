/*
 * Contract a main activity offers to other code: view lookup, the channel bar, the current
 * fragment and channel, video player and splash handlers, the fragment manager, and control of
 * immersive mode and status bar color.
 */
package com.tencent.news.activity;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.news.base.RootViewProvider;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.module.splash.SplashAction;
import com.tencent.news.ui.VideoPlayerHost;

public interface MainActivityHost extends RootViewProvider {
    <T extends View> T findViewById(@IdRes int i);

    ChannelBar2 getChannelBar();

    Fragment getCurrentFragment();

    String getCurrentNewsChannel();

    VideoPlayerHost getMainHomeMgr();

    SplashAction getSplashMgr();

    FragmentManager getSupportFragmentManager();

    boolean isImmersiveEnabled();

    void setHostStartActivityListener();

    void setImmersiveMode(boolean z);

    void setStatusBarColor(@ColorInt int i);
}
