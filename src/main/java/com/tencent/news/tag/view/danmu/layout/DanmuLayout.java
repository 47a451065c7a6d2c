/*
 * Places danmu views into a fixed set of horizontal lanes inside a FrameLayout and queues any view
 * that cannot be placed yet. insertView is the entry point: it measures lane offsets from the
 * first view with a positive height, picks the first lane whose last view lets a new one in, and
 * otherwise keeps the view in pendingViews. fillAvailableLanes and fillLanes later move queued
 * views into lanes as they open. A placed view is added to its lane and attached to the container
 * with that lane's top offset and the configured duration, and as a DanmuViewResumeListener the
 * layout drops a resumed view from every lane.
 */
package com.tencent.news.tag.view.danmu.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.tag.view.danmu.api.DanmuViewResumeListener;
import com.tencent.news.tag.view.danmu.data.DanmuConfig;
import com.tencent.news.tag.view.danmu.util.DanmuViewUtils;
import com.tencent.news.tag.view.danmu.view.AbstractDanmuView;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DanmuLayout implements DanmuViewResumeListener {

    /**
     * Sized from config.getRowCount by initLanes; once measured, lane i sits at gap + i times the
     * view height.
     */
    public DanmuLane[] lanes;
    /**
     * Views waiting for a free lane, oldest at index 0; addPendingFirst puts a view back at the
     * head.
     */
    public List<AbstractDanmuView> pendingViews;
    /**
     * Stays false until measureLaneHeight sees a positive height, so insertView tries measuring
     * again on each call until then.
     */
    public volatile boolean measured;

    public FrameLayout container;
    public DanmuConfig config;

    public DanmuLayout(FrameLayout p, DanmuConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, p, config);
            return;
        }
        this.pendingViews = new CopyOnWriteArrayList<>();
        this.measured = false;
        this.container = p;
        this.config = config;
        // initLanes reads config and container, so both must be assigned before it runs.
        this.initLanes();
    }

    @Override
    public void onViewResumed(AbstractDanmuView v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, v);
            return;
        }
        if (lanes != null) {
            for (DanmuLane lane : lanes) {
                lane.remove(v);
            }
        }
    }

    /**
     * When first is false and views are already waiting, the new view goes to the back of the
     * queue and the oldest pending view is placed instead, which keeps arrival order. When no lane
     * is free or placement fails, the view being handled is queued at the front if first is true
     * and at the back otherwise. A null view, or one with no Android view, is ignored.
     */
    public synchronized void insertView(AbstractDanmuView view, boolean first) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, view, Boolean.valueOf(first)});
            return;
        }
        if (view != null && view.getView() != null) {
            if (!measured) {
                measureLaneHeight(view.getView());
            }

            boolean placed = false;
            int index = findAvailableLane();
            if (index >= 0) {
                if (!first && pendingViews.size() > 0) {
                    addPendingLast(view);
                    view = pollPending();
                }
                placed = placeInLane(index, view);
            }

            if (!placed) {
                if (first) {
                    addPendingFirst(view);
                } else {
                    addPendingLast(view);
                }
            }
        }
    }

    public void addPendingFirst(AbstractDanmuView v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, v);
            return;
        }
        pendingViews.add(0, v);
    }

    public void addPendingLast(AbstractDanmuView v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, v);
            return;
        }
        pendingViews.add(v);
    }

    /**
     * Runs the same isBlockedAtEnd test as DanmuLane.canPlace on the lane's last view before
     * adding. It returns false for an out-of-range index, a null lane or a blocked lane, and only
     * a successful add is laid out.
     */
    public synchronized boolean placeInLane(int laneIndex, AbstractDanmuView v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, laneIndex, v);
        }
        boolean rel = false;
        if (v != null && v.getView() != null) {
            if (lanes != null && laneIndex >= 0 && laneIndex < lanes.length) {
                DanmuLane lane = lanes[laneIndex];
                if (lane != null) {
                    AbstractDanmuView lastView = lane.peekLast();
                    if (lastView == null || DanmuViewUtils.isBlockedAtEnd(lastView, container, config.getSpeed())) {
                        lane.add(v);
                        rel = true;
                    }
                }
            }
            if (rel) {
                layoutView(laneIndex, v);
            }
        }
        return rel;
    }

    public synchronized boolean canFitLane(DanmuLane lane) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this, lane);
        }
        if (lane == null) return false;
        return lane.canPlace(container, config.getSpeed());
    }

    /**
     * Scans lanes from index 0, so lower-index lanes are filled first; -1 means no lane can take a
     * view.
     */
    public final synchronized int findAvailableLane() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        if (!CollectionUtils.isEmptyArray(lanes)) {
            for (int i = 0; i < lanes.length; i++) {
                DanmuLane lane = lanes[i];
                if (lane != null && canFitLane(lane)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Unlike findAvailableLane, this also counts a lane whose last view has no Android view. For
     * example, with three lanes (one empty, one whose last view passes canPlace and one blocked)
     * the count is 2.
     */
    public final synchronized int countAvailableLanes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        int count = 0;
        if (!CollectionUtils.isEmptyArray(lanes)) {
            for (int i = 0; i < lanes.length; i++) {
                DanmuLane lane = lanes[i];
                if (lane != null) {
                    AbstractDanmuView lastView = lane.peekLast();
                    if (lastView == null
                            || lastView.getView() == null
                            || lane.canPlace(container, config.getSpeed())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }


    /**
     * Allows up to 3 pending views: capacity is (3 - pending) plus the available lanes, so 1
     * pending view and 2 free lanes give 4. With more than 3 pending, the result is the negative
     * excess without counting lanes, so 5 pending gives -2.
     */
    public synchronized int remainingCapacity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        int capacity = 0;
        int pendingSize = 3 - pendingViews.size();
        if (pendingSize < 0) {
            capacity = pendingSize;
        } else {
            capacity += pendingSize;
            capacity += countAvailableLanes();
        }
        return capacity;
    }

    /**
     * Returns -1 for an invalid index or a missing lane; layoutView uses the result as the top
     * margin.
     */
    public synchronized int laneTop(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this, index);
        }
        if (lanes == null || index < 0 || index >= lanes.length) return -1;
        DanmuLane lane = lanes[index];
        return lane != null ? lane.lineIndex : -1;
    }

    public final void initLanes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Without a config, 2 lanes are created, matching the DanmuConfig default.
        lanes = new DanmuLane[config != null ? config.getRowCount() : 2];
        int width = DanmuViewUtils.getViewWidth(container);
        for (int i = 0; i < lanes.length; i++) {
            // Every lane starts at offset 0 until measureLaneHeight runs.
            DanmuLane lane = new DanmuLane(i, 0, 0, width, 0);
            lanes[i] = lane;
        }
    }

    public AbstractDanmuView pollPending() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 6);
        if (redirector != null) {
            return (AbstractDanmuView) redirector.redirect((short) 6, this);
        }
        if (!CollectionUtils.isEmpty(pendingViews)) return pendingViews.remove(0);
        return null;
    }

    public void clearPending() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        pendingViews.clear();
    }

    /**
     * Attempts as many placements as there are available lanes at the moment of the call.
     */
    public boolean fillAvailableLanes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return fillLanes(countAvailableLanes());
    }

    /**
     * Each round looks for a free lane and places the oldest pending view there; a round with no
     * free lane does nothing. It returns false as soon as the queue is empty, and true after count
     * rounds otherwise. A view that fails placement goes back to the head of the queue.
     */
    public boolean fillLanes(int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, count);
        }
        for (int i = 0; i < count; i++) {
            boolean isSuc = false;
            int lanePos = findAvailableLane();
            if (lanePos >= 0) {
                AbstractDanmuView v = pollPending();
                if (v == null) return false;
                isSuc = placeInLane(lanePos, v);
                if (!isSuc) {
                    addPendingFirst(v);
                }
            }
        }
        return true;
    }

    public final void layoutView(int laneIndex, AbstractDanmuView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, laneIndex, view);
            return;
        }
        if (view != null && view.getView() != null) {
            // Existing FrameLayout params on the view are reused and only topMargin is
            // overwritten; a view without params gets new wrap-content params.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getView().getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.topMargin = laneTop(laneIndex);
            view.attachToContainer(container, params, config.getDuration());
        }
    }

    /**
     * Cancels the animations of the views in every lane and empties the lanes; pendingViews is
     * left unchanged and is emptied separately by clearPending.
     */
    public void clearLanes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        if (lanes != null) {
            for (DanmuLane lane : lanes) {
                lane.clear();
            }
        }
    }

    /**
     * Uses one view's height for all lanes: with gap 10 and height 40, lanes 0, 1 and 2 get
     * offsets 10, 50 and 90. A zero or negative height leaves the offsets unchanged and measured
     * false.
     */
    public final synchronized void measureLaneHeight(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21242, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view);
            return;
        }
        if (view == null) return;
        int height = DanmuViewUtils.getViewHeight(view);
        if (height > 0) {
            for (int i = 0; i < lanes.length; i++) {
                DanmuLane lane = lanes[i];
                if (lane != null) {
                    lane.lineIndex = config.getGap() + height * i;
                }
            }
            measured = true;
        }
    }

}
