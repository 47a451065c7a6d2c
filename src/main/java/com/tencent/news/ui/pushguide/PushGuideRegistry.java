/*
 * Keeps one process-wide list of guide managers, held through weak references so that registration
 * does not keep a manager or its activity reachable. Each PatchRedirectGuard event on RxBus
 * triggers notifyForeground, which calls onForeground on every live listener; PushGuideManager
 * uses this to finish a switch-on after the user returns from system settings. Managers can also
 * ask whether another guide is visible under a parent, or dismiss the others.
 */
package com.tencent.news.ui.pushguide;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.activitymonitor.PatchRedirectGuard;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.pushguide.view.PushGuide;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PushGuideRegistry {

    public static PushGuideRegistry instance;

    public List<WeakReference<ForegroundListener>> listeners;

    /**
     * Created lazily under the class lock, so only one instance, and one RxBus subscription, is
     * made.
     */
    public static synchronized PushGuideRegistry getInstance() {
        if (instance == null) {
            instance = new PushGuideRegistry();
        }
        return instance;
    }

    public PushGuideRegistry() {
        listeners = new ArrayList<>();
        RxBus.getDefault().toObservable(PatchRedirectGuard.class).subscribe(redirectGuard -> onAppEvent(redirectGuard));
    }

    /**
     * The event's contents are ignored; every such event is treated as a return to the foreground.
     */
    private void onAppEvent(PatchRedirectGuard redirectGuard) {
        notifyForeground();
    }

    /**
     * True when another manager's guide view is not GONE and sits under parent; the caller's own
     * view is excluded by identity. Null arguments give false.
     */
    public boolean hasOtherGuideShowing(PushGuide guideView, ViewGroup parent) {
        if (parent == null || guideView == null) {
            return false;
        }
        for (WeakReference<ForegroundListener> listenerRef : listeners) {
            if (listenerRef != null) {
                ForegroundListener listener = listenerRef.get();
                if (listener != null && listener instanceof PushGuideManager) {
                    PushGuide otherGuide = ((PushGuideManager) listener).getGuideView();
                    if (otherGuide != null && otherGuide.getView().getVisibility() != View.GONE && guideView != otherGuide
                            && ViewUtils.isDescendant(otherGuide.getView(), parent)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Dismisses every other live guide, skipping current by identity; cleared references are
     * skipped.
     */
    public void resetOthers(PushGuideManager current) {
        if (current == null) {
            return;
        }

        for (WeakReference<ForegroundListener> listenerRef : listeners) {
            if (listenerRef != null) {
                ForegroundListener listener = listenerRef.get();
                if (current == listener) {
                    continue;
                }
                if (listener != null && listener instanceof PushGuideManager) {
                    ((PushGuideManager) listener).dismissGuide();
                }
            }
        }
    }

    /**
     * Synchronized with register so that a registration cannot change the list during this loop;
     * cleared references are skipped.
     */
    public synchronized void notifyForeground() {
        for (WeakReference<ForegroundListener> listenerRef : listeners) {
            if (listenerRef != null) {
                ForegroundListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onForeground();
                }
            }
        }
    }

    /**
     * Duplicates are found by identity against live entries, so registering the same listener
     * twice leaves one entry.
     */
    public synchronized void register(ForegroundListener listener) {
        if (listener != null) {
            boolean exists = false;
            for (WeakReference<ForegroundListener> listenerRef : listeners) {
                if (listenerRef != null) {
                    ForegroundListener l = listenerRef.get();
                    if (listener == l) {
                        exists = true;
                    }
                }
            }
            if (!exists) {
                listeners.add(new WeakReference<ForegroundListener>(listener));
            }
        }
    }

    public interface ForegroundListener {
        void onForeground();
    }
}
