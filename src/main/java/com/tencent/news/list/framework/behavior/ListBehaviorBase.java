/*
 * Base BehaviorListener that BottomIdleBehavior and FullIdleBehavior extend, calling super before
 * their own checks. Item binding, touch and move events go straight to LifecycleBinder and
 * ListEventDispatcher with this object as the source, and no redirector is consulted for them.
 * Every attach, detach, idle-in-screen, visibility, header and scroll callback is otherwise empty.
 * Each passes its arguments to a redirector when one is returned and does nothing else, so a
 * behavior reacts to these events by overriding them.
 */
package com.tencent.news.list.framework.behavior;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.lifecycle.LifecycleBinder;
import com.tencent.news.list.framework.logic.ListEventDispatcher;

public class ListBehaviorBase implements BehaviorListener {

    public ListBehaviorBase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCheckAndBindData(RecyclerView.ViewHolder holder, ListItemHolder item,
                                   int position,
                                   BaseRecyclerAdapter.OperatorCallback callback) {
        // LifecycleBinder.dispatchItemBind gets this behavior first, then the holder, item,
        // position and callback unchanged.
        LifecycleBinder.dispatchItemBind(this, holder, item, position, callback);
    }

    @Override
    public void onTouchEvent2(MotionEvent e) {
        // Touch events go to ListEventDispatcher with this behavior as the source.
        ListEventDispatcher.dispatchTouchEvent(this, e);
    }

    @Override
    public void onAnimateMove() {
        // Move animation and move finish are each forwarded once to ListEventDispatcher.
        ListEventDispatcher.notifyAnimateMove(this);
    }

    @Override
    public void onMoveFinished() {
        ListEventDispatcher.notifyMoveFinished(this);
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // No return follows the redirect because nothing else runs in this method.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, viewHolder);
        }
    }

    /**
     * A hook kept apart from onDetachedFromWindow; both are empty here, so subclasses choose which
     * to handle.
     */
    @Override
    public void onScrollDetachedFromWindow(RecyclerView.ViewHolder viewHolder){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, viewHolder);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, viewHolder);
        }
    }

    /**
     * Has the same signature as the callback BottomIdleBehavior calls on its holder, where the
     * last two arguments carry the list's top and bottom.
     */
    @Override
    public void onBottomIdleInScreen(RecyclerView.ViewHolder viewHolder,
                                     String channel,
                                     int topInCurrentScreen,
                                     int bottomInCurrentScreen,
                                     int previousHolderTop,
                                     int previousHolderBottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, viewHolder, channel, topInCurrentScreen,
                    bottomInCurrentScreen, previousHolderTop, previousHolderBottom);
        }
    }

    /**
     * Matches the callback FullIdleBehavior calls on its holder; there top and bottom are already
     * shifted by the list's top.
     */
    @Override
    public void onFullIdleInScreen(RecyclerView.ViewHolder viewHolder,
                                   String channel,
                                   int topInCurrentScreen,
                                   int bottomInCurrentScreen,
                                   int previousHolderTop,
                                   int previousHolderBottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, viewHolder, channel, topInCurrentScreen,
                    bottomInCurrentScreen, previousHolderTop, previousHolderBottom);
        }
    }

    /**
     * Both idle subclasses override this, calling super first and then running their check.
     */
    @Override
    public void onListShow(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, recyclerView, channel);
        }
    }

    /**
     * Neither idle subclass overrides hide or destroy, so BottomIdleBehavior's lastScrollTime
     * carries over after a hide.
     */
    @Override
    public void onListHide(RecyclerView recyclerView, String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, recyclerView, channelKey);
        }
    }

    @Override
    public void onListDestroy(RecyclerView recyclerView, String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, recyclerView, channelKey);
        }
    }

    /**
     * The int argument is boxed into an Object[] for the redirector; the idle subclasses act only
     * once the height is 0.
     */
    @Override
    public void onListHeaderHeightChange(RecyclerView recyclerView, String channel, int headerViewHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, recyclerView, channel, headerViewHeight});
        }
    }

    /**
     * The new state also goes in an Object[]; this method does not call onListScrollStateIdle
     * itself.
     */
    @Override
    public void onListScrollStateChanged(RecyclerView recyclerView, String channel, int newState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, recyclerView, channel, newState});
        }
    }

    /**
     * The idle subclasses call super here before their own check, so this method's redirector sees
     * the event first.
     */
    @Override
    public void onListScrollStateIdle(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, recyclerView, channel);
        }
    }

    /**
     * dx and dy go unused here; BottomIdleBehavior throttles these calls by time, not by distance.
     */
    @Override
    public void onListScrolled(RecyclerView recyclerView, String channel, int dx, int dy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30658, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, recyclerView, channel, dx, dy);
        }
    }
}
