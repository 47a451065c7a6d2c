package com.tencent.news.framework;

import android.app.AlertDialog;
import android.content.Context;

import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.utils.AppUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;

/**
 * The list's debug editing action (debug builds): the long-press menu of a list row, and the
 * edited item a menu entry reports back, which the list shows in place of the row at its
 * position on the next refresh (ListDebugAdapter).
 */
public class FrameworkAction {

    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final Map<String, WeakReference<FrameworkAction>> ACTIONS = new ConcurrentHashMap<>();

    private final String key = "list_debug_action_" + SEQ.incrementAndGet();
    private int position = -1;
    private Serializable payload;
    private Action1<Void> onReport;

    public FrameworkAction() {
        ACTIONS.put(key, new WeakReference<>(this));
    }

    /** Debug editing is offered in debug builds only. */
    public static boolean isSupported() {
        return AppUtil.isDebug();
    }

    /**
     * An edited item of the list that owns the action named key, for the row at position: kept
     * as the action's payload, then the list is told (the callback given to execute).
     */
    public static void report(Object item, String key, int position) {
        WeakReference<FrameworkAction> ref = key == null ? null : ACTIONS.get(key);
        FrameworkAction action = ref == null ? null : ref.get();
        if (action == null) {
            return;
        }
        action.position = position;
        action.payload = item instanceof Serializable ? (Serializable) item : null;
        if (action.onReport != null) {
            action.onReport.call(null);
        }
    }

    public String getKey() {
        return key;
    }

    public int getPosition() {
        return position;
    }

    public Serializable getPayload() {
        return payload;
    }

    /** The payload has been used: forgets it and its position. */
    public void release() {
        payload = null;
        position = -1;
    }

    /** Forgets the payload and the callback. */
    public void reset() {
        release();
        onReport = null;
    }

    /** What runs when an edited item is reported. */
    public void execute(Action1<Void> onReport) {
        this.onReport = onReport;
    }

    /** Shows the debug menu for a row; the chosen entry's index goes to onSelected. */
    public boolean requestPermissions(BaseViewHolder holder, Context context, String[] menu, final Action1<Integer> onSelected) {
        if (holder == null || context == null || menu == null) {
            return false;
        }
        new AlertDialog.Builder(context).setItems(menu, (dialog, which) -> {
            if (onSelected != null) {
                onSelected.call(which);
            }
        }).show();
        return true;
    }
}
