package com.tencent.ilive.uicomponent;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * Base of the room's UI components. The component manager builds a component, binds it to the
 * page's lifecycle, hands it its root view through {@link #onCreate(View)} and its host services
 * through {@link #setAdapter(UIBaseAdapter)}, and destroys it with the page. While bound, the
 * page's resume and pause reach {@link #onActivityResume()} and {@link #onActivityPause()}.
 */
public abstract class UIBaseComponent implements UIOuter, UIRoot {

    private Lifecycle pageLifecycle;

    private final LifecycleEventObserver pageObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                onActivityResume(source);
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                onActivityPause(source);
            } else if (event == Lifecycle.Event.ON_STOP) {
                onActivityStop(source);
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                onActivityDestroy(source);
            }
        }
    };

    private View rootView;

    private UIBaseAdapter uiBaseAdapter;

    public void bindPageLifeCycle(Lifecycle lifecycle) {
        if (pageLifecycle != null) {
            pageLifecycle.removeObserver(pageObserver);
        }
        pageLifecycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(pageObserver);
        }
    }

    public void onCreate(View view) {
        rootView = view;
    }

    public void setAdapter(UIBaseAdapter adapter) {
        uiBaseAdapter = adapter;
    }

    /** The host's log, from the adapter handed over by {@link #setAdapter(UIBaseAdapter)}. */
    public LogInterface getLog() {
        return uiBaseAdapter.getLog();
    }

    /** The host's image loader, from the adapter handed over by {@link #setAdapter(UIBaseAdapter)}. */
    public ImageLoader getImageLoader() {
        return uiBaseAdapter.getImageLoader();
    }

    /** The component's view part; null for a component that has none of its own. */
    public UIView getView() {
        return null;
    }

    /** The component's data part; null for a component that has none of its own. */
    public UIViewModel getViewModel() {
        return null;
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    /** The page's resume, with the page that resumed; by default the same as {@link #onActivityResume()}. */
    public void onActivityResume(LifecycleOwner owner) {
        onActivityResume();
    }

    /** The page's pause, with the page that paused; by default the same as {@link #onActivityPause()}. */
    public void onActivityPause(LifecycleOwner owner) {
        onActivityPause();
    }

    public void onActivityStop(LifecycleOwner owner) {
    }

    public void onActivityDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy() {
        if (pageLifecycle != null) {
            pageLifecycle.removeObserver(pageObserver);
            pageLifecycle = null;
        }
    }
}
