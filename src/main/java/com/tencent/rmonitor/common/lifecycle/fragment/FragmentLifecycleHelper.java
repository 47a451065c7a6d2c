package com.tencent.rmonitor.common.lifecycle.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.rmonitor.common.lifecycle.ActivityLifecycleHelper;
import com.tencent.rmonitor.common.lifecycle.SimpleLifecycleCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the lifecycle of the fragments of each FragmentActivity the app creates to RMonitor's
 * fragment callbacks, while any is registered.
 */
public class FragmentLifecycleHelper {

    private static final FragmentLifecycleHelper instance = new FragmentLifecycleHelper();

    private final CopyOnWriteArrayList<FragmentLifecycleCallback> callbacks = new CopyOnWriteArrayList<>();

    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                    for (FragmentLifecycleCallback callback : callbacks) {
                        callback.onFragmentAttached(f);
                    }
                }

                @Override
                public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                    for (FragmentLifecycleCallback callback : callbacks) {
                        callback.onFragmentCreated(f);
                    }
                }

                @Override
                public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                    for (FragmentLifecycleCallback callback : callbacks) {
                        callback.onFragmentViewDestroyed(f);
                    }
                }

                @Override
                public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                    for (FragmentLifecycleCallback callback : callbacks) {
                        callback.onFragmentDestroyed(f);
                    }
                }
            };

    private final SimpleLifecycleCallback activityCallback = new SimpleLifecycleCallback() {
        @Override
        public void onCreate(Activity activity) {
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
            }
        }

        @Override
        public void onDestroy(Activity activity) {
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
            }
        }
    };

    public static FragmentLifecycleHelper getInstance() {
        return instance;
    }

    public synchronized void register(FragmentLifecycleCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.addIfAbsent(callback);
        ActivityLifecycleHelper.register(activityCallback);
    }

    public synchronized void unregister(FragmentLifecycleCallback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty()) {
            ActivityLifecycleHelper.unregister(activityCallback);
        }
    }
}
