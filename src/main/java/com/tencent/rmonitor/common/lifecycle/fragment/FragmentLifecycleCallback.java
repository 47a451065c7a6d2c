package com.tencent.rmonitor.common.lifecycle.fragment;

/**
 * Hears the app's fragments (androidx ones) go through their lifecycle.
 */
public interface FragmentLifecycleCallback {

    void onFragmentAttached(Object fragment);

    void onFragmentCreated(Object fragment);

    void onFragmentViewDestroyed(Object fragment);

    void onFragmentDestroyed(Object fragment);
}
