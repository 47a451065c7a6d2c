package com.tencent.news.ui.my.msg.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * One red-dot slot of the red-dot tree: it keeps its own shown state and count, the views that
 * show it, and its parents. A parent shows a dot while it or any child shows one, and its count is
 * its own plus its children's. Every change refreshes the node's views and then its parents'.
 */
public class RedDotNode {

    public final int index;

    /**
     * When set, {@code refreshDot} of the manager refreshes the node's views.
     */
    public final boolean autoShow;

    /**
     * Channel keys that this slot stands for.
     */
    public final List<String> channelKeys;

    public boolean visible;

    public int count;

    /**
     * Show a plain dot instead of the count.
     */
    public boolean hideCount;

    public final List<View> views = new ArrayList<>();

    private final List<RedDotNode> parents = new ArrayList<>();

    private final List<RedDotNode> children = new ArrayList<>();

    private final EnumSet<RedDotLockPriority> locks = EnumSet.noneOf(RedDotLockPriority.class);

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable refreshTask = this::refresh;

    private Runnable clickAction;

    public RedDotNode(RedDotNode parent, int index, boolean autoShow, String... channelKeys) {
        this.index = index;
        this.autoShow = autoShow;
        this.channelKeys = channelKeys == null ? new ArrayList<>() : Arrays.asList(channelKeys);
        addParent(parent);
    }

    public void addParent(RedDotNode parent) {
        if (parent == null || parents.contains(parent)) {
            return;
        }
        parents.add(parent);
        parent.children.add(this);
    }

    /**
     * Runs each time the node's dot is shown on a view (e.g. its exposure report).
     */
    public void setClickAction(Runnable action) {
        clickAction = action;
    }

    public void update(boolean visible, int count, boolean hideCount) {
        this.visible = visible;
        this.count = count;
        this.hideCount = hideCount;
        refreshWithParents();
    }

    /**
     * Sets the count; the dot is shown while the count is above 0 or the node is locked shown.
     */
    public void updateCount(int count, boolean notify) {
        this.count = Math.max(count, 0);
        this.visible = this.count > 0 || getLocked();
        if (notify) {
            refreshWithParents();
        }
    }

    /**
     * Locking at a priority holds the dot shown; once the last lock is taken off the dot hides.
     */
    public void setLock(boolean lock, RedDotLockPriority priority) {
        if (lock) {
            locks.add(priority);
            visible = true;
        } else {
            locks.remove(priority);
            if (locks.isEmpty()) {
                visible = false;
            }
        }
        refreshWithParents();
    }

    public boolean getLocked() {
        return !locks.isEmpty();
    }

    /**
     * Refreshes the views on the main thread's next turn.
     */
    public void scheduleUpdate() {
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    private boolean isShown() {
        if (visible) {
            return true;
        }
        for (RedDotNode child : children) {
            if (child.isShown()) {
                return true;
            }
        }
        return false;
    }

    private int getTotalCount() {
        int total = count;
        for (RedDotNode child : children) {
            total += child.getTotalCount();
        }
        return total;
    }

    /**
     * Hands the node's state to its views.
     */
    public void refresh() {
        boolean shown = isShown();
        int total = getTotalCount();
        for (View view : new ArrayList<>(views)) {
            if (view instanceof RedDotView) {
                ((RedDotView) view).onUiChange(shown, total, hideCount, this);
            } else if (view != null) {
                view.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
        if (shown && !views.isEmpty() && clickAction != null) {
            clickAction.run();
        }
    }

    private void refreshWithParents() {
        refresh();
        for (RedDotNode parent : parents) {
            parent.refreshWithParents();
        }
    }
}
