/*
 * Applies one AdaptStrategy to activities and fragments as they appear. When a page is created,
 * its fragment manager gets a fragment callback, and the strategy is applied to that page. The
 * strategy is applied again on every resume. Each created fragment applies the strategy to its
 * host activity.
 */
package com.tencent.news.utils.adapt;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 在页面和 Fragment 创建及页面恢复时应用屏幕适配
 */
public class AdaptActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public AdaptStrategy adaptDelegate;
    public FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks;

    public AdaptActivityCallbacks(final AdaptStrategy strategy) {
        // The fragment callback uses the constructor argument directly and does not check it for
        // null, unlike the activity callbacks below.
        fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
                strategy.applyTo(f.getActivity());
            }
        };
        adaptDelegate = strategy;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
        if (adaptDelegate != null) {
            adaptDelegate.applyTo(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Applying again on each resume restores the adapted metrics every time a page returns to
        // the front.
        if (adaptDelegate != null) {
            adaptDelegate.applyTo(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
