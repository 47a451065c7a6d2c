/*
 * Drives touch handling for a channel-editing grid as a state machine: each event reaches
 * currentHandler through handleTouch or onGridTouch, and five BaseDragHandler subclasses share the
 * controller's fields and hand control to one another through switchTo. A press on the bound grid
 * waits in LongPressHandler. There, a release counts as a click, while a delayed task starts a
 * drag in DragMoveHandler that moves a floating view and ends through the grid's endDrag. A press
 * on any other grid goes to ChannelDropHandler, which selects the channel on release, and
 * IdleDragHandler ignores events until resetState returns to ChannelPressHandler. bindViews must
 * run before any touch, because it creates the handlers and installs the listener.
 */
package com.tencent.news.ui.menusetting.controller;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.gallery.tool.impl.MathUtil;
import com.tencent.news.submenu.navigation.LeftChannels;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.menusetting.ChannelEditCallback;
import com.tencent.news.ui.menusetting.adapter.ChannelEditAdapter;
import com.tencent.news.ui.menusetting.adapter.MenuChannelGridAdapter;
import com.tencent.news.ui.menusetting.util.ChannelLayoutUtils;
import com.tencent.news.ui.menusetting.util.GuideTipHelper;
import com.tencent.news.ui.menusetting.util.TextSizeHelper2;
import com.tencent.news.ui.menusetting.view.DragDropGridView;
import com.tencent.news.utils.view.ViewUtils;

import java.util.HashMap;

/**
 * Owns the shared drag state that every inner handler reads, directly or through the static
 * accessors below; bindViews gives each instance one bound grid.
 */
public class ChannelDragController {
    /**
     * Floating view that follows the finger during a drag; ChannelPressHandler sets it to GONE,
     * DragMoveHandler makes it VISIBLE, and a click release in LongPressHandler makes it
     * INVISIBLE.
     */
    public View dragView;

    public ChannelEditCallback editController;
    /**
     * Receives the channel name, in compact form, each time beginDragView prepares a drag.
     */
    public TextView hintView;
    /**
     * The active state that gets every event; in this class only createHandlers and switchTo
     * assign it.
     */
    public BaseDragHandler currentHandler;

    /**
     * The grid bound by bindViews; touches on it lead to long press and dragging, while touches on
     * other grids passed to onGridTouch lead to ChannelDropHandler.
     */
    public DragDropGridView gridView;

    /**
     * The five handlers are created once in createHandlers and then reused, so their per-gesture
     * fields keep old values until the next recordStart overwrites them.
     */
    public ChannelDragController.ChannelPressHandler pressHandler;
    public ChannelDragController.DragMoveHandler moveHandler;
    public ChannelDragController.LongPressHandler longPressHandler;
    public IdleDragHandler idleHandler;
    public ChannelDragController.ChannelDropHandler dropHandler;
    /**
     * Position of the grid in the scroll container's coordinates; beginDragView sets it and
     * moveDragView adds it to touch coordinates, and it stays null until the first drag is
     * prepared.
     */
    public Point dragOrigin;

    public ChannelDragController() {
        // When a redirector is registered for this id and index, it takes the call and the body is
        // skipped; every method below follows the same pattern with its own index.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Dispatches events from any grid, including grids other than the bound one; unlike
     * handleTouch, it does not re-enable sliding on release.
     */
    public boolean onGridTouch(DragDropGridView gridView, MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, gridView, event);
        }
        return this.currentHandler.dispatchEvent(event, gridView);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void bindViews(ChannelEditCallback controller, TextView hintView, View dragView, DragDropGridView gridView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, controller, hintView, dragView, gridView);
            return;
        }
        this.editController = controller;
        this.hintView = hintView;
        this.gridView = gridView;
        this.dragView = dragView;
        this.createHandlers();
        gridView.setOnTouchListener(this::handleTouch);
    }

    /**
     * Starts in ChannelPressHandler by direct assignment rather than switchTo, so the drag view is
     * not reset at this point.
     */
    public final void createHandlers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        this.pressHandler = new ChannelPressHandler();
        this.moveHandler = new DragMoveHandler();
        this.longPressHandler = new LongPressHandler();
        this.idleHandler = new IdleDragHandler();
        this.dropHandler = new ChannelDropHandler();
        this.currentHandler = this.pressHandler;
    }

    private boolean handleTouch(View v, MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, v, event);
        }
        // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; re-enabling sliding here undoes the
        // disableSlide(true) of a long press in whatever state the gesture ends.
        if (1 == event.getActionMasked() || 3 == event.getActionMasked()) {
            this.editController.disableSlide(false);
        }

        // A false result lets the grid's own onTouchEvent handle the event as well.
        return this.currentHandler.dispatchEvent(event, this.gridView);
    }

    /**
     * Centres the drag view horizontally on the finger and puts its top one child height above it.
     * Example: origin (20, 300), touch (100, 50) and a 160 by 80 child give left 100 + 20 - 80 =
     * 40 and top 50 + 300 - 80 = 270. beginDragView must have set dragOrigin first.
     */
    public final void moveDragView(int x, int y, DragDropGridView adapterView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(x), Integer.valueOf(y), adapterView});
            return;
        }
        int left = x + this.dragOrigin.x - adapterView.getChildWidth() / 2;
        int top = y + this.dragOrigin.y - adapterView.getChildHeight();
        this.dragView.setX(left);
        this.dragView.setY(top);
    }

    /**
     * Prepares the drag view for a gesture: it shows the channel name, clears leftover
     * translation, captures the grid's position as dragOrigin and raises the view above its
     * siblings. Callers run it before moveDragView.
     */
    public final void beginDragView(String channelName, DragDropGridView adapterView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, channelName, adapterView);
            return;
        }
        TextSizeHelper2.setCompactText(this.hintView, channelName);
        this.dragView.setTranslationX(0.0F);
        this.dragView.setTranslationY(0.0F);
        this.dragOrigin = this.editController.getGlobalXYInScroll(adapterView);
        this.dragView.bringToFront();
    }

    /**
     * Returns to ChannelPressHandler from any state; that handler's recordStart clears startView
     * and hides the drag view, so the next press on any grid is accepted.
     */
    public void resetState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        this.currentHandler.switchTo(0, 0, this.pressHandler);
    }

    /**
     * Child count at or below which no channel is removable: two plus the left channel count.
     * Example: with 1 left channel the minimum is 3, so a grid with 3 children allows no removal
     * and one with 4 does.
     */
    public static int getMinChildCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6);
        }
        return 2 + LeftChannels.getLeftChannelCount();
    }

    /**
     * Base state that holds the gesture's start point, the touched channel and the originating
     * grid, and passes them on at each transition.
     */
    public abstract class BaseDragHandler {
        /**
         * Channel under the initial press, carried from state to state by switchTo.
         */
        public ChannelInfo channelInfo;
        /**
         * Coordinates at which this state was entered, used for touch-slop checks and to place the
         * drag view.
         */
        public int startX;
        public int startY;
        /**
         * Grid where the gesture began; it is null in ChannelPressHandler, which lets that state
         * accept events from any grid.
         */
        public View startView;

        public BaseDragHandler() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11857, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ChannelDragController.this);
            }
        }

        /**
         * Receives int coordinates and the raw action (0 down, 1 up, 2 move, 3 cancel); the result
         * goes back to whoever dispatched the event.
         */
        public abstract boolean handleDragEvent(int x, int y, int action, DragDropGridView gridView);

        public void recordStart(int x, int y, ChannelInfo channelInfo, View frome) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11857, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, Integer.valueOf(x), Integer.valueOf(y), channelInfo, frome);
                return;
            }
            this.startX = x;
            this.startY = y;
            this.channelInfo = channelInfo;
            this.startView = frome;
        }

        /**
         * Makes nextHandler current before calling its recordStart, which hands over this state's
         * channelInfo and startView; the given x and y become the next state's start point.
         */
        public void switchTo(int x, int y, BaseDragHandler nextHandler) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11857, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(x), Integer.valueOf(y), nextHandler});
                return;
            }
            currentHandler = nextHandler;
            nextHandler.recordStart(x, y, this.channelInfo, this.startView);
        }

        public boolean dispatchEvent(MotionEvent event, DragDropGridView gridView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11857, (short) 4);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 4, this, event, gridView);
            }
            // While startView is set, events from any other grid are dropped with false.
            return this.startView != null && this.startView != gridView ? false : this.handleDragEvent((int)event.getX(), (int)event.getY(), event.getAction(), gridView);
        }

        /**
         * Null info always gives false; outside edit mode any other channel passes, and in edit
         * mode only channels that isRemovable accepts.
         */
        public boolean canDrag(ChannelInfo info) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11857, (short) 6);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 6, this, info);
            }
            if (null == info) {
                return false;
            } else {
                return getEditController(ChannelDragController.this).isUnderEditMode() ? this.isRemovable(info) : true;
            }
        }

        /**
         * Removable only when the channel belongs to the default entry and the bound grid still
         * has more children than getMinChildCount.
         */
        public boolean isRemovable(ChannelInfo info) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11857, (short) 5);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 5, this, info);
            }
            return null != info && ChannelEntryHolder.getDefaultEntry().hasChannel(info.getChannelID()) && getGridView(ChannelDragController.this).getChildCount() > ChannelDragController.getMinChildCount();
        }
    }

    /**
     * End state after a click, a drag end or an unfinished selection; it ignores every event, and
     * within this class only resetState leaves it.
     */
    public class IdleDragHandler extends BaseDragHandler {
        public IdleDragHandler() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11860, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ChannelDragController.this);
            }
        }

        @Override
        public boolean handleDragEvent(int x, int y, int action, DragDropGridView gridView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11860, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this, Integer.valueOf(x), Integer.valueOf(y),
                        Integer.valueOf(action), gridView);
            }
            return false;
        }
    }

    // 处理拖拽过程
    public class DragMoveHandler extends ChannelDragController.BaseDragHandler {
        public DragMoveHandler() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11856, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ChannelDragController.this);
            }
        }

        /**
         * Entered only from the long-press task. A move drags the floating view and lets the grid
         * track the hover position, while up or cancel ends the drag and moves to IdleDragHandler;
         * every action returns true, so the grid keeps the gesture.
         */
        @Override
        public boolean handleDragEvent(int x, int y, int action, DragDropGridView gridView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11856, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this, Integer.valueOf(x), Integer.valueOf(y),
                        Integer.valueOf(action), gridView);
            }
            switch (action) {
                case 1:
                case 3:
                    // A negative position skips the callback, but the state still goes idle.
                    int dragPosition = getGridView(ChannelDragController.this).endDrag(x, y);
                    if (dragPosition >= 0) {
                        // Clamped to the last child, so a drop past the end lands on the final
                        // slot.
                        dragPosition = Math.min(getGridView(ChannelDragController.this).getChildCount() - 1, dragPosition);
                        // The flag is true when the release is more than one child height below
                        // the grid's bottom; with height 600 and child height 80, y 700 gives true
                        // and y 650 gives false.
                        getEditController(ChannelDragController.this).onDragViewEnd(this.channelInfo, dragPosition, y > getGridView(ChannelDragController.this).getHeight() + getGridView(ChannelDragController.this).getChildHeight());
                    }

                    this.switchTo(x, y, idleHandler);
                    return true;
                case 2:
                    updateDragPosition(ChannelDragController.this, x, y, getGridView(ChannelDragController.this));
                    getGridView(ChannelDragController.this).onDragMove(x, y);
                // The move case has no return of its own and falls through to here.
                default:
                    return true;
            }
        }

        @Override
        public void recordStart(int x, int y, ChannelInfo info, View from) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11856, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, Integer.valueOf(x), Integer.valueOf(y), info, from);
                return;
            }
            super.recordStart(x, y, info, from);
            getEditController(ChannelDragController.this).onStartDragView(x, y);
            this.startDrag2(x, y);
        }

        /**
         * The view is made visible and placed at the start point before the grid's startDrag
         * begins tracking.
         */
        public final void startDrag2(int x, int y) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11856, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(x), Integer.valueOf(y)});
                return;
            }
            getDragView(ChannelDragController.this).setVisibility(View.VISIBLE);
            updateDragPosition(ChannelDragController.this, x, y, getGridView(ChannelDragController.this));
            getGridView(ChannelDragController.this).startDrag(x, y);
        }
    }

    /**
     * Handles a press that began on a grid other than the bound one: a release selects the
     * channel, while a move past the touch slop or a cancel returns to ChannelPressHandler.
     */
    public class ChannelDropHandler extends ChannelDragController.BaseDragHandler {
        public ChannelDropHandler() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11859, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ChannelDragController.this);
            }
        }

        @Override
        public boolean handleDragEvent(int x, int y, int action, DragDropGridView gridView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11859, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, this, Integer.valueOf(x), Integer.valueOf(y),
                        Integer.valueOf(action), gridView);
            }
            switch (action) {
                case 2:
                    // Distance from the press point; a move within the slop keeps this state, so a
                    // slightly shaky tap still selects.
                    if (MathUtil.distance(this.startX - x, this.startY - y) >= ViewUtils.getTouchSlop()) {
                        this.switchTo(x, y, pressHandler);
                        return false;
                    }

                    return false;
                case 1:
                    // Sets up the drag view over this grid at the original press point before the
                    // selection callback runs.
                    beginDrag(ChannelDragController.this, this.channelInfo.getChannelName(), gridView);
                    updateDragPosition(ChannelDragController.this, startX, startY, gridView);
                    gridView.playSoundEffect(0);
                    reportDropEvent(gridView);
                    // A true result resets straight to ChannelPressHandler; a false result leaves
                    // the machine in IdleDragHandler until resetState is called.
                    if (getEditController(ChannelDragController.this).onChannelSelected(this.channelInfo)) {
                        resetState();
                    } else {
                        this.switchTo(x, y, idleHandler);
                    }

                    return true;
                // Any other action, including another down, abandons the press with the start
                // point set to zero.
                default:
                    this.switchTo(0, 0, pressHandler);
                    return false;
                case 3:
                    this.switchTo(x, y, pressHandler);
                    return false;
            }
        }

        @Override
        public void recordStart(int x, int y, ChannelInfo info, View from) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11859, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, Integer.valueOf(x), Integer.valueOf(y), info, from);
                return;
            }
            super.recordStart(x, y, info, from);
        }

        /**
         * Reports a click on this channel's cell only when the adapter is a MenuChannelGridAdapter
         * and the channel is found; the adapter index is used directly as the child index, and any
         * missing piece ends the method without reporting.
         */
        public final void reportDropEvent(DragDropGridView gv) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11859, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, gv);
                return;
            }
            if (gv == null) {
                return;
            }
            if (this.channelInfo == null || TextUtils.isEmpty(this.channelInfo.getChannelID())) {
                return;
            }
            DragDropGridView.DragAdapter adapter = gv.getmAdapter();
            if (!(adapter instanceof MenuChannelGridAdapter)) {
                return;
            }

            MenuChannelGridAdapter mAdapter = (MenuChannelGridAdapter)adapter;
            int dragPosition = ChannelLayoutUtils.findChannelIndex(mAdapter, this.channelInfo.getChannelID());
            if (dragPosition > -1) {
                View v = gv.getChildAt(dragPosition);
                if (v == null) {
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("chl_id", this.channelInfo.getChannelID());
                params.put("is_added", mAdapter.isAdded(this.channelInfo));
                ElementReporter.reportClick(v, params);
            }
        }
    }

    /**
     * Static accessors route the inner handlers' access to the controller's fields and methods
     * through redirect indexes of their own.
     */
    public static ChannelEditCallback getEditController(ChannelDragController dragController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 11);
        if (redirector != null) {
            return (ChannelEditCallback) redirector.redirect((short) 11, dragController);
        }
        return dragController.editController;
    }

    public static View getDragView(ChannelDragController dragController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 12);
        if (redirector != null) {
            return (View) redirector.redirect((short) 12, dragController);
        }
        return dragController.dragView;
    }

    public static void beginDrag(ChannelDragController dragController, String channelName, DragDropGridView adapterView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, dragController, channelName, adapterView);
            return;
        }
        dragController.beginDragView(channelName, adapterView);
    }

    public static void updateDragPosition(ChannelDragController dragController, int x, int y, DragDropGridView adapterView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{dragController, Integer.valueOf(x), Integer.valueOf(y), adapterView});
            return;
        }
        dragController.moveDragView(x, y, adapterView);
    }

    public static DragDropGridView getGridView(ChannelDragController dragController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11861, (short) 10);
        if (redirector != null) {
            return (DragDropGridView) redirector.redirect((short) 10, dragController);
        }
        return dragController.gridView;
    }

    // 长点击
    public class LongPressHandler extends ChannelDragController.BaseDragHandler {
        /**
         * Posted by recordStart and removed on release, cancel or a move past the touch slop, so
         * it runs only when the press has lasted the full delay.
         */
        public Runnable longPressTask;

        public LongPressHandler() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11855, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ChannelDragController.this);
                return;
            }
            this.longPressTask = new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11854, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, LongPressHandler.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11854, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    // Reports the press and then blocks sliding until handleTouch re-enables it on
                    // release. On the first long press it enters edit mode and marks the drag tip
                    // as not to be shown, then gives haptic feedback.
                    accessReportChannelEvent(LongPressHandler.this, "long_press");
                    getEditController(ChannelDragController.this).disableSlide(true);
                    if (!getEditController(ChannelDragController.this).isUnderEditMode()) {
                        getEditController(ChannelDragController.this).enterEditMode("long_click");
                        GuideTipHelper.setShouldShowTip(false, "Drag");
                    }

                    getGridView(ChannelDragController.this).performHapticFeedback(0);
                    // Switches using the original press point rather than the finger's current
                    // position, so the drag starts where the press began.
                    LongPressHandler.this.switchTo(startX, startY, ChannelDragController.this.moveHandler);
                }
            };
        }

        /**
         * Static bridge that lets the anonymous task reach reportChannelEvent through its own
         * redirect index.
         */
        public static void accessReportChannelEvent(LongPressHandler handler, String clckType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11855, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, handler, clckType);
                return;
            }
            handler.reportChannelEvent(clckType);
        }

        /**
         * Waits for the long-press task: a release before it runs is a click, while a move past
         * the touch slop or a cancel aborts. All cases return false.
         */
        @Override
        public boolean handleDragEvent(int x, int y, int action, DragDropGridView gridView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11855, (short) 4);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 4, this, Integer.valueOf(x), Integer.valueOf(y),
                        Integer.valueOf(action), gridView);
            }
            switch (action) {
                // The task has not run yet, so it is cancelled; the press counts as a click when
                // canDrag allows it, and otherwise the edit callback is told the action was
                // denied.
                case 1:
                    getDragView(ChannelDragController.this).setVisibility(View.INVISIBLE);
                    TaskBridge.getDispatcher().removeCallbacks(this.longPressTask);
                    getGridView(ChannelDragController.this).playSoundEffect(0);
                    if (this.canDrag(this.channelInfo)) {
                        this.reportChannelEvent("single_clck");
                        getEditController(ChannelDragController.this).onChannelButtonClicked(this.channelInfo);
                        this.switchTo(x, y, idleHandler);
                    } else {
                        getEditController(ChannelDragController.this).onDragDenied();
                        this.switchTo(x, y, pressHandler);
                    }

                    return false;
                case 2:
                    // A move within the slop keeps waiting, so small finger jitter does not cancel
                    // the long press.
                    if (MathUtil.distance(this.startX - x, this.startY - y) >= ViewUtils.getTouchSlop()) {
                        TaskBridge.getDispatcher().removeCallbacks(this.longPressTask);
                        this.switchTo(x, y, pressHandler);
                    }

                    return false;
                case 3:
                    TaskBridge.getDispatcher().removeCallbacks(this.longPressTask);
                    this.switchTo(x, y, pressHandler);
                    return false;
                default:
                    return false;
            }
        }

        /**
         * Sets the channel name and places the drag view at the press point, leaving its
         * visibility as ChannelPressHandler set it, then arms the long-press task only for
         * removable channels.
         */
        @Override
        public void recordStart(int x, int y, ChannelInfo info, View from) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11855, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, Integer.valueOf(x), Integer.valueOf(y), info, from);
                return;
            }
            super.recordStart(x, y, info, from);
            beginDrag(ChannelDragController.this, info.getChannelName(), getGridView(ChannelDragController.this));
            updateDragPosition(ChannelDragController.this, x, y, getGridView(ChannelDragController.this));
            if (this.isRemovable(this.channelInfo)) {
                // When edit mode is already active, the wait is 100 ms instead of 300 ms.
                long delay = getEditController(ChannelDragController.this).isUnderEditMode() ? 100L : 300L;
                TaskBridge.getDispatcher().postDelayed(this.longPressTask, delay);
            } else {
                // Without the task this press can never become a drag; a release may still count
                // as a click if canDrag allows it.
                getEditController(ChannelDragController.this).onDragDenied();
            }

        }

        /**
         * Reports a click on this channel's cell in the bound grid with the given click type;
         * is_added is always 1 and is_edit follows the adapter's edit mode. It returns without
         * reporting when the adapter is not a ChannelEditAdapter or the channel or its cell is not
         * found.
         */
        public final void reportChannelEvent(String clckType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11855, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, clckType);
                return;
            }
            if (getGridView(ChannelDragController.this) == null) {
                return;
            }
            if (this.channelInfo == null || TextUtils.isEmpty(this.channelInfo.getChannelID())) {
                return;
            }

            DragDropGridView.DragAdapter adapter = getGridView(ChannelDragController.this).getmAdapter();
            if (!(adapter instanceof ChannelEditAdapter)) {
                return;
            }

            ChannelEditAdapter mAdapter = (ChannelEditAdapter)adapter;
            int dragPosition = ChannelLayoutUtils.findChannelIndex(mAdapter, this.channelInfo.getChannelID());
            if (dragPosition > -1) {
                View v = getGridView(ChannelDragController.this).getChildAt(dragPosition);
                if (v == null) {
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("clck_type", clckType);
                params.put("chl_id", this.channelInfo.getChannelID());
                params.put("is_added", 1);
                params.put("is_edit", mAdapter.isEditMode() ? 1 : 0);
                ElementReporter.reportClick(v, params);
            }
        }
    }

    // 初始状态：按下时按所在网格转入长按处理或选择处理
    public class ChannelPressHandler extends ChannelDragController.BaseDragHandler {
        public ChannelPressHandler() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11858, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ChannelDragController.this);
            }
        }

        /**
         * Chooses the next state from the grid that sent a down event: the bound grid leads to
         * LongPressHandler and any other grid to ChannelDropHandler. A down on empty space stays
         * here, and other actions re-enter this state.
         */
        @Override
        public boolean handleDragEvent(int x, int y, int action, DragDropGridView container) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11858, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this, Integer.valueOf(x), Integer.valueOf(y),
                        Integer.valueOf(action), container);
            }
            if (container == getGridView(ChannelDragController.this)) {
                switch (action) {
                    case 0:
                        this.channelInfo = (ChannelInfo) getGridView(ChannelDragController.this).getTouchedItem(x, y);
                        if (this.channelInfo != null) {
                            // startView must be set before switchTo, which passes it on so that
                            // later events from other grids are ignored.
                            this.startView = container;
                            this.switchTo(x, y, longPressHandler);
                            return true;
                        }
                        return false;
                    default:
                        this.switchTo(x, y, pressHandler);
                        return false;
                }
            } else {
                switch (action) {
                    case 0:
                        this.channelInfo = (ChannelInfo) container.getTouchedItem(x, y);
                        if (this.channelInfo != null) {
                            this.startView = container;
                            this.switchTo(x, y, dropHandler);
                            return true;
                        }
                        return false;
                    default:
                        this.switchTo(x, y, pressHandler);
                        return false;
                }

            }
        }

        /**
         * Passes null as the start view so this state accepts every grid, and resets the drag view
         * to untranslated, opaque and GONE.
         */
        @Override
        public void recordStart(int x, int y, ChannelInfo info, View from) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11858, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, Integer.valueOf(x), Integer.valueOf(y), info, from);
                return;
            }
            super.recordStart(x, y, info, null);
            getDragView(ChannelDragController.this).setTranslationX(0.0F);
            getDragView(ChannelDragController.this).setTranslationY(0.0F);
            getDragView(ChannelDragController.this).setAlpha(1.0F);
            getDragView(ChannelDragController.this).setVisibility(View.GONE);
        }
    }
}
