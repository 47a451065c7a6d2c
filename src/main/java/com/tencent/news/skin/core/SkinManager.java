/*
 * Keeps a process-wide registry that maps views to the Skinnable objects that restyle them, and
 * fans skin and font changes out to all of them. Views are added with addSkinnable and removed by
 * unregisterView, by unregisterActivity, or by garbage collection, because the registry is weakly
 * keyed. An unregistered activity is marked so that its views are refused if they register later.
 * applySkin and applyTextFonts walk the registry through visitListeners. After construction, every
 * access to viewListeners happens inside synchronized(lock), which is reentrant, so a visited
 * listener may register or unregister on the same thread.
 */
package com.tencent.news.skin.core;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SkinManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile SkinManager instance;

    public static SkinManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 2);
        if (redirector != null) {
            return (SkinManager) redirector.redirect((short) 2);
        }
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    /**
     * Guards viewListeners, including the swap of its map type in visitListeners.
     */
    public Object lock;
    /**
     * Weak keys let a collected view drop its entry without being unregistered. Each value is a
     * CopyOnWriteArrayList, so it can be iterated while listeners are added to it.
     */
    public Map<View, List<Skinnable>> viewListeners;
    /**
     * Holds activities passed to markActivity. It is weakly keyed, so an activity leaves once
     * collected, and each value is only a placeholder object.
     */
    public Map<Activity, Object> activityMarkers;
    public Map<View, Object> viewMarkers;

    public SkinManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        lock = new Object();
        viewListeners = new WeakHashMap<>();
        activityMarkers = new WeakHashMap<>();
        viewMarkers = new WeakHashMap<>();
    }

    public interface SkinVisitor {
        void visit(@NonNull Skinnable skinnable);
    }

    public final boolean isValidView(View targetView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, targetView);
        }
        return targetView != null;
    }

    /***********************************************
     ******************** MARKERS ******************
     ***********************************************/

    public final boolean isActivityMarked(Activity targetAct) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, targetAct);
        }
        if (targetAct == null) {
            return false;
        }

        if (CollectionUtils.isEmptyMap(activityMarkers)) {
            return false;
        }

        boolean result = activityMarkers.containsKey(targetAct);

        return result;
    }

    public final boolean isViewMarked(View targetView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this, targetView);
        }
        boolean result = viewMarkers.containsKey(targetView);
        return result;
    }

    public final void markActivity(Activity needMarkedAct) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, needMarkedAct);
            return;
        }
        if (needMarkedAct == null) {
            return;
        }

        activityMarkers.put(needMarkedAct, new Object());

        if (AppUtil.isDebugMode()) {
            for (Activity act : activityMarkers.keySet()) {
            }
        }
    }

    /***********************************************
     **************** REGISTER/UNREGISTER **************
     ***********************************************/

    public void addSkinnable(View view, Skinnable listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view, listener);
            return;
        }
        if (!isValidView(view)) {
            return;
        }
        synchronized (lock) {
            isViewMarked(view);
            // A view whose context is an already unregistered activity is not added. A view whose
            // context is not itself an Activity yields null and always passes this check.
            if (isActivityMarked(getActivity(view))) {
                if (AppUtil.isDebugMode()) {
                }
                return;
            }

            List<Skinnable> viewListenerList;
            viewListenerList = viewListeners.get(view);

            if (viewListenerList == null) {
                viewListenerList = new CopyOnWriteArrayList<>();
            }
            // contains uses equals, so registering an equal listener twice for one view keeps a
            // single entry. The put below only changes the map when the list is new.
            if (!viewListenerList.contains(listener)) {
                viewListenerList.add(listener);
            }
            viewListeners.put(view, viewListenerList);
        }
    }

    public void unregisterActivity(Activity curAct) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, curAct);
            return;
        }
        synchronized (lock) {
            if (viewListeners.size() == 0) {
                return;
            }
            Set<View> viewSet = viewListeners.keySet();

            if (viewSet == null || viewSet.size() == 0) {
                return;
            }
            // Removing through the key-set iterator deletes the map entries themselves. A view is
            // matched to the activity when its context is that same Activity instance.
            for (Iterator<View> iterator = viewSet.iterator(); iterator.hasNext(); ) {
                View currentView = iterator.next();
                if (currentView == null) {
                    iterator.remove();
                } else {
                    if (curAct == getActivity(currentView)) {
                        iterator.remove();
                    }
                }
            }
            // Marking makes later addSkinnable calls for this activity's views do nothing. An
            // empty registry returns earlier and leaves the activity unmarked.
            markActivity(curAct);
        }
    }

    public void unregisterView(View target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, target);
            return;
        }

        synchronized (lock) {
            isViewMarked(target);
            // Removes the view's whole listener list; a null or unregistered view changes nothing.
            if (target != null && viewListeners.containsKey(target)) {
                viewListeners.remove(target);
            }
        }
    }

    public final Activity getActivity(View targetView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 15);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 15, this, targetView);
        }
        if (targetView == null) {
            return null;
        }
        // Only a context that is itself an Activity counts. Any other context gives null, so such
        // views are never matched by unregisterActivity.
        return targetView.getContext() instanceof Activity ? (Activity) targetView.getContext()
                : null;
    }

    public ConcurrentHashMap<View, List<Skinnable>> getListenersSnapshot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 8);
        if (redirector != null) {
            return (ConcurrentHashMap<View, List<Skinnable>>) redirector.redirect((short) 8, this);
        }
        synchronized (lock) {
            // The copy holds its keys strongly and can be iterated without the lock, but its
            // values are the same live listener lists, not copies.
            return new ConcurrentHashMap<>(viewListeners);
        }
    }

    public List<Skinnable> getListeners(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 9);
        if (redirector != null) {
            return (List<Skinnable>) redirector.redirect((short) 9, this, view);
        }
        if (view == null) {
            return null;
        }
        synchronized (lock) {
            // Returns the live list, or null when the view has none. The list is copy-on-write, so
            // iterating it while listeners are added does not throw.
            return viewListeners.get(view);
        }
    }

    /***********************************************
     ****************** INTERNAL *******************
     ***********************************************/


    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Each listener's applySkin runs inside the manager's lock, on the caller's thread.
        visitListeners(new SkinVisitor() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(37233, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SkinManager.this);
                }
            }

            @Override
            public void visit(@NonNull final Skinnable skinnable) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37233, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, skinnable);
                    return;
                }
                skinnable.applySkin();
            }
        });
    }

    /**
     * 如果当前字体发生变化 强制重新设置字体
     */
    public void applyTextFonts() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Helpers that extend SkinViewHelper inherit an empty applyTextFont, so only listeners
        // that override it react here.
        visitListeners(new SkinVisitor() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(37235, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SkinManager.this);
                }
            }

            @Override
            public void visit(@NonNull final Skinnable skinnable) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37235, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, skinnable);
                    return;
                }
                skinnable.applyTextFont();
            }
        });
    }

    public final void visitListeners(@NonNull SkinVisitor visitor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37237, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, visitor);
            return;
        }
        synchronized (lock) {
            if (viewListeners.size() == 0) {
                return;
            }
            // 遍历期间换成并发表，遍历完成后再换回弱引用表
            Iterator<Map.Entry<View, List<Skinnable>>> iterator = (viewListeners = new ConcurrentHashMap<>(viewListeners)).entrySet().iterator();
            try {
            while (iterator.hasNext()) {
                Map.Entry<View, List<Skinnable>> next = iterator.next();
                if (next == null) {
                    continue;
                }
                if (!isValidView(next.getKey())) {
                    // An invalid key ends the whole walk rather than skipping that entry; the
                    // finally block still restores the weak map.
                    return;
                }
                isViewMarked(next.getKey());
                List<Skinnable> listenerList = next.getValue();
                if (listenerList == null || listenerList.size() == 0) {
                    continue;
                }
                for (Skinnable listener : listenerList) {
                    if (listener == null) {
                        continue;
                    }
                    visitor.visit(listener);
                }
            }

            } finally {
                // This runs on every exit, including an early return or an exception from a
                // visitor, so the registry always returns to weak keys. Changes that visitors made
                // during the walk are carried over by the copy.
                viewListeners = new WeakHashMap<>(viewListeners);
            }
        }
    }

}
