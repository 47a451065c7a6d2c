/*
 * Tracks the shown tips, at most one per type, and decides whether a new tip may appear. showTip
 * builds a tip through GrowthTipsApi and attaches it. If isBlocked finds a higher-priority tip at
 * an overlapping location, the request is parked for showPending. Otherwise the tip is shown,
 * dismissConflicts replaces the tips it outranks, and the new tip is recorded. Entries are weak,
 * so cleared ones are pruned during both scans.
 */
package com.tencent.news.ui.tips.api;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.usergrowth.api.GrowthTipsApi;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

public class TipManager implements TipManagerApi {

    public static final TipManager INSTANCE;

    static {
        // When a redirector takes static setup, INSTANCE stays null and getInstance must obtain
        // the instance from the redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12360, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
            INSTANCE = null;
        } else {
            INSTANCE = new TipManager();
        }
    }

    /**
     * 已经 show 的 tip
     */
    public Map<Integer, WeakReference<GlobalTip2>> tips;

    /**
     * Tips that showTip refused while a higher-priority tip was up (isBlocked); showPending offers them again.
     */
    public final List<PendingTip> pendingTips = new CopyOnWriteArrayList<>();

    /**
     * Only the non-redirected path creates the tips map here.
     */
    public TipManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12360, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            tips = new ConcurrentHashMap<>();
        }
    }

    public static TipManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12360, (short) 2);
        return redirector != null ? (TipManager) redirector.redirect((short) 2) : INSTANCE;
    }

    public static GlobalTip2 createTip(int type, GrowthTipsApi api) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12360, (short) 11);
        return redirector != null ? (GlobalTip2) redirector.redirect((short) 11, new Object[]{Integer.valueOf(type), api}) : api.getTips(type);
    }

    @Override
    public void dismiss(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12360, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, type);
            return;
        }
        // Nothing happens if no tip of this type is recorded, its reference was cleared, or it has
        // no activity.
        WeakReference<GlobalTip2> tipRef = tips.get(type);
        if (tipRef == null || tipRef.get() == null || tipRef.get().getActivity() == null) {
            return;
        }
        tipRef.get().dismiss();
        // removeTip drops the entry only if it still holds this instance.
        removeTip(tipRef.get());
    }

    @Nullable
    @Override
    public GlobalTip2 get(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12360, (short) 10);
        if (redirector != null) {
            return (GlobalTip2) redirector.redirect((short) 10, this, type);
        }
        WeakReference<GlobalTip2> weakRef = tips.get(type);
        if (weakRef == null) {
            return null;
        } else {
            return weakRef.get();
        }
    }

    @Override
    public void forceDismiss(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12360, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, type);
            return;
        }
        WeakReference<GlobalTip2> tipRef = tips.get(type);
        if (tipRef == null || tipRef.get() == null || tipRef.get().getActivity() == null) {
            return;
        }
        // Same checks as dismiss, but hides through dismissSafely, which BaseTip routes to
        // dismiss.
        tipRef.get().dismissSafely();
        removeTip(tipRef.get());
    }

    @Override
    public void removeTip(GlobalTip2 tip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12360, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, tip);
            return;
        }
        if (tip != null) {
            WeakReference<GlobalTip2> tipRef = tips.get(tip.getType());
            // The identity check keeps a stale tip from removing a newer tip recorded under the
            // same type.
            if (tipRef != null && tipRef.get() != null && tipRef.get() == tip) {
                tips.remove(tip.getType());
            }
        }
    }

    @Override
    public boolean showTip(Activity activity, int type, Bundle data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12360, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3, new Object[]{this, activity, Integer.valueOf(type), data})).booleanValue();
        }
        // A null target means no tip exists for this type; nothing is queued.
        GlobalTip2 target = Services.getMayNull(GrowthTipsApi.class, api -> createTip(type, api));
        if (target == null) {
            return false;
        }
        // Attaching first gives the tip the activity that dismissConflicts compares.
        target.attach(activity);
        if (isBlocked(target)) {
            // The request is kept with its activity, type and data, and showPending retries it.
            pendingTips.add(new PendingTip(activity, type, data));
            return false;
        }
        if (target.show(activity, data)) {
            // Conflicts are resolved before the put, so the new tip is not yet in the map and
            // cannot replace itself. A non-exclusive same-type tip on another activity stays
            // visible but loses its key to the put.
            dismissConflicts(target);
            tips.put(type, new WeakReference<>(target));
            return true;
        }
        return false;
    }

    public boolean dismissConflicts(GlobalTip2 target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12360, (short) 5);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 5, this, target)).booleanValue();
        }
        if (target == null) {
            return false;
        }
        // ConcurrentHashMap iterators support remove, so entries drop during the scan.
        Iterator<Map.Entry<Integer, WeakReference<GlobalTip2>>> iterator = tips.entrySet().iterator();
        while (iterator.hasNext()) {
            WeakReference<GlobalTip2> tipRef = iterator.next().getValue();
            if (tipRef == null || tipRef.get() == null) {
                iterator.remove();
            } else {
                GlobalTip2 tip = tipRef.get();
                boolean location = (tip.getLocation() & target.getLocation()) != 0;
                boolean priority = tip.getPriority() <= target.getPriority();
                boolean type = tip.getType() == target.getType();
                boolean activity = tip.getActivity() == target.getActivity();
                boolean exclusive = tip.isExclusive();

                // && binds tighter than ||. A shown tip goes if it is on the same activity and
                // either shares the type or overlaps in location with priority at most the new
                // one's. It also goes if it shares the type and is exclusive, on any activity.
                // Example: a shown TOP tip at 900 and a new TOP|BOTTOM tip at 1000 on the same
                // activity give 1 & 5 = 1 and 900 <= 1000, so the shown tip is replaced.
                boolean willDismiss = (location && priority || type) && activity || type && exclusive;
                if (willDismiss) {
                    // 被新 tip 替换后从已展示列表中移除
                    tip.replaceWith(target, tip);
                    iterator.remove();
                }
            }
        }
        return true;
    }

    public final boolean isBlocked(GlobalTip2 target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12360, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, this, target)).booleanValue();
        }
        if (target == null) {
            return true;
        }
        Iterator<Map.Entry<Integer, WeakReference<GlobalTip2>>> iterator = tips.entrySet().iterator();
        while (iterator.hasNext()) {
            WeakReference<GlobalTip2> tipRef = iterator.next().getValue();
            if (tipRef == null || tipRef.get() == null) {
                iterator.remove();
            } else {
                GlobalTip2 tip = tipRef.get();
                boolean location = (tip.getLocation() & target.getLocation()) != 0;
                boolean priority = tip.getPriority() <= target.getPriority();
                // Only a strictly higher priority at an overlapping location blocks, and activity
                // is not compared. Example: a shown MIDDLE tip at 1100 blocks a new MIDDLE tip at
                // 1000 but not a BOTTOM one, since 2 & 4 = 0.
                if (location && !priority) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Offers the refused tips again, each once; a tip still blocked goes back to the pending list.
     */
    public void showPending() {
        // CopyOnWriteArrayList iterates a snapshot, so removing here is allowed, and a request
        // showTip queues again is not revisited in this pass.
        for (PendingTip pending : pendingTips) {
            pendingTips.remove(pending);
            Activity activity = pending.activity.get();
            // Requests whose activity was collected or is finishing are dropped.
            if (activity != null && !activity.isFinishing()) {
                showTip(activity, pending.type, pending.data);
            }
        }
    }

    public static final class PendingTip {
        /**
         * The activity is held weakly so a parked request does not keep it alive.
         */
        public final WeakReference<Activity> activity;
        public final int type;
        public final Bundle data;

        public PendingTip(Activity activity, int type, Bundle data) {
            this.activity = new WeakReference<>(activity);
            this.type = type;
            this.data = data;
        }
    }
}
