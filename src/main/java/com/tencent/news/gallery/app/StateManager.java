package com.tencent.news.gallery.app;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.app.imp.GalleryState;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * The gallery's stack of pages (states). The top page is the one shown; it is resumed while the
 * host is. Closing the last page quits the host. A page can report a progress value (the
 * background's alpha, 0 to 255) to the host's result listener.
 */
public class StateManager {
    private static final String KEY_MAIN = "activity-state";
    private static final String KEY_DATA = "data";
    private static final String KEY_CLASS = "class";

    public final GalleryProxy galleryProxy;
    private final ArrayList<GalleryState> stack = new ArrayList<>();
    private boolean isResumed;
    private Action1<Integer> resultListener;

    public StateManager(GalleryProxy proxy) {
        this.galleryProxy = proxy;
    }

    /** Makes a page of the class with the data and shows it over the current one. */
    public void startState(Class<? extends GalleryState> klass, Bundle data) {
        GalleryState state;
        try {
            state = klass.newInstance();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        GalleryState top = getTopState();
        if (top != null && isResumed) {
            top.onPause();
            top.isResumed = false;
        }
        state.initialize(galleryProxy, data);
        stack.add(state);
        state.onCreate(data, null);
        if (isResumed) {
            state.onResume();
            state.isResumed = true;
        }
    }

    public void pushPage(Class<? extends GalleryState> klass, Bundle data) {
        startState(klass, data);
    }

    /** Closes the page; the page under it is shown again, and closing the last one quits. */
    public void finishState(GalleryState state) {
        finishPage(state, true);
    }

    /** Closes the page; with quitWhenEmpty, closing the last one quits the host. */
    public void finishPage(GalleryState state, boolean quitWhenEmpty) {
        if (state == null || !stack.contains(state)) {
            return;
        }
        boolean wasTop = state == getTopState();
        if (state.isResumed) {
            state.onPause();
            state.isResumed = false;
        }
        stack.remove(state);
        state.onDestroy();
        if (stack.isEmpty()) {
            if (quitWhenEmpty) {
                galleryProxy.quitActivity(false);
            }
            return;
        }
        GalleryState top = getTopState();
        if (wasTop && isResumed && !top.isResumed) {
            top.onResume();
            top.isResumed = true;
        }
    }

    public GalleryState getTopState() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public GalleryState getTopPage() {
        return getTopState();
    }

    public GalleryState getCurrentState() {
        return getTopState();
    }

    /** Whether a page of the class is anywhere in the stack. */
    public boolean hasState(Class<? extends GalleryState> klass) {
        for (GalleryState state : stack) {
            if (klass.isInstance(state)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the page shown now is of the class. */
    public boolean isOnPage(Class<? extends GalleryState> klass) {
        return klass.isInstance(getTopState());
    }

    public int getStackSize() {
        return stack.size();
    }

    public void resume() {
        if (isResumed) {
            return;
        }
        isResumed = true;
        GalleryState top = getTopState();
        if (top != null && !top.isResumed) {
            top.onResume();
            top.isResumed = true;
        }
    }

    public void pause() {
        if (!isResumed) {
            return;
        }
        isResumed = false;
        GalleryState top = getTopState();
        if (top != null && top.isResumed) {
            top.onPause();
            top.isResumed = false;
        }
    }

    /** Closes every page, without quitting the host (it is going away). */
    public void destroy() {
        while (!stack.isEmpty()) {
            GalleryState state = stack.remove(stack.size() - 1);
            if (state.isResumed) {
                state.onPause();
                state.isResumed = false;
            }
            state.onDestroy();
        }
        resultListener = null;
    }

    public void onBackPressed() {
        GalleryState top = getTopState();
        if (top != null) {
            top.onBackPressed();
        }
    }

    public void onStateResult(int requestCode, int resultCode, Intent data) {
        GalleryState top = getTopState();
        if (top != null) {
            top.onStateResult(requestCode, resultCode, data);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        onStateResult(requestCode, resultCode, data);
    }

    public void setResultListener(Action1<Integer> listener) {
        this.resultListener = listener;
    }

    /** Hands the page's progress value to the host's listener. */
    public void notifyResult(int value) {
        if (resultListener != null) {
            resultListener.call(value);
        }
    }

    /** Keeps the stack (each page's class and data) in the host's saved state. */
    public void saveState(Bundle outState) {
        Bundle[] list = new Bundle[stack.size()];
        for (int i = 0; i < list.length; i++) {
            GalleryState state = stack.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_CLASS, state.getClass());
            bundle.putBundle(KEY_DATA, state.data);
            Bundle pageState = new Bundle();
            state.onSaveState(pageState);
            bundle.putBundle(KEY_MAIN, pageState);
            list[i] = bundle;
        }
        outState.putParcelableArray(KEY_MAIN, list);
    }

    /** Makes the pages that saveState kept again, in the same order. */
    @SuppressWarnings("unchecked")
    public void restoreState(Bundle inState) {
        android.os.Parcelable[] list = inState.getParcelableArray(KEY_MAIN);
        if (list == null) {
            return;
        }
        for (android.os.Parcelable parcelable : list) {
            Bundle bundle = (Bundle) parcelable;
            Class<? extends GalleryState> klass = (Class<? extends GalleryState>) bundle.getSerializable(KEY_CLASS);
            Bundle data = bundle.getBundle(KEY_DATA);
            GalleryState state;
            try {
                state = klass.newInstance();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            state.initialize(galleryProxy, data);
            state.onCreate(data, bundle.getBundle(KEY_MAIN));
            stack.add(state);
        }
    }
}
