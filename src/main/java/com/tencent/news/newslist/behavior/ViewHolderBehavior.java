/*
 * Forwards list and item lifecycle callbacks for one RecyclerView.ViewHolder to an object found on
 * that holder's itemView. Each callback first asks PatchRedirectCenter for a redirector. If one
 * exists, the call goes to it and the body is skipped. Otherwise findTarget picks the itemView's
 * tag, or else the itemView itself. The call is forwarded only if that target implements the
 * interface declaring it: window and idle-in-screen calls go to ListVisibilityListener, list-level
 * calls to ListAttachListener, and move and touch calls to ListTouchAware. Item binding instead
 * goes straight to LifecycleBinder.
 */
package com.tencent.news.newslist.behavior;

import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.behavior.BehaviorListener;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.lifecycle.LifecycleBinder;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.lifecycle.ListVisibilityListener;
import com.tencent.news.list.framework.logic.ListTouchAware;
import com.tencent.news.list.framework.BaseRecyclerAdapter;

public class ViewHolderBehavior implements BehaviorListener {

    /**
     * Holder whose itemView findTarget searches; it is public and can be reassigned, and while it
     * is null each forwarding callback finds no target and does nothing.
     */
    public RecyclerView.ViewHolder viewHolder;

    public ViewHolderBehavior(RecyclerView.ViewHolder viewHolder) {
        // The field is assigned only when no redirector comes back; otherwise the redirector
        // receives this and the holder, and the constructor returns before the assignment.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, viewHolder);
            return;
        }
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, viewHolder);
            return;
        }
        // The holder passed on is the parameter, while the target is looked up from the field, so
        // the two differ if a caller passes another holder; findTarget runs again for the cast and
        // reads the tag anew.
        if (findTarget() instanceof ListVisibilityListener) {
            ((ListVisibilityListener) findTarget()).onAttachedToWindow(viewHolder);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, viewHolder);
            return;
        }
        if (findTarget() instanceof ListVisibilityListener) {
            ((ListVisibilityListener) findTarget()).onDetachedFromWindow(viewHolder);
        }
    }

    @Override
    public void onScrollDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, viewHolder);
            return;
        }
        if (findTarget() instanceof ListVisibilityListener) {
            ((ListVisibilityListener) findTarget()).onScrollDetachedFromWindow(viewHolder);
        }
    }

    @Override
    public void onListHide(RecyclerView rv, String tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, rv, tag);
            return;
        }
        // List-level events reach only a ListAttachListener, so a target found because it is
        // ListTouchAware alone receives nothing here.
        if (findTarget() instanceof ListAttachListener) {
            ((ListAttachListener) findTarget()).onListHide(rv, tag);
        }
    }

    @Override
    public void onListShow(RecyclerView rv, String tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, rv, tag);
            return;
        }
        if (findTarget() instanceof ListAttachListener) {
            ((ListAttachListener) findTarget()).onListShow(rv, tag);
        }
    }

    @Override
    public void onListDestroy(RecyclerView rv, String tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, rv, tag);
            return;
        }
        if (findTarget() instanceof ListAttachListener) {
            ((ListAttachListener) findTarget()).onListDestroy(rv, tag);
        }
    }

    @Override
    public void onListScrolled(RecyclerView rv, String tag, int dx, int dy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 8);
        if (redirector != null) {
            // Primitive arguments are boxed with Integer.valueOf because redirect takes objects.
            redirector.redirect((short) 8, this, rv, tag, Integer.valueOf(dx), Integer.valueOf(dy));
            return;
        }
        if (findTarget() instanceof ListAttachListener) {
            ((ListAttachListener) findTarget()).onListScrolled(rv, tag, dx, dy);
        }
    }

    @Override
    public void onListScrollStateChanged(RecyclerView rv, String tag, int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 9);
        if (redirector != null) {
            // This call hands redirect an explicit array holding this, rv, tag and the boxed
            // state, in that order.
            redirector.redirect((short) 9, new Object[]{this, rv, tag, Integer.valueOf(state)});
            return;
        }
        if (findTarget() instanceof ListAttachListener) {
            ((ListAttachListener) findTarget()).onListScrollStateChanged(rv, tag, state);
        }
    }

    @Override
    public void onListScrollStateIdle(RecyclerView rv, String tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, rv, tag);
            return;
        }
        if (findTarget() instanceof ListAttachListener) {
            ((ListAttachListener) findTarget()).onListScrollStateIdle(rv, tag);
        }
    }

    @Override
    public void onListHeaderHeightChange(RecyclerView rv, String tag, int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, rv, tag, Integer.valueOf(height)});
            return;
        }
        if (findTarget() instanceof ListAttachListener) {
            ((ListAttachListener) findTarget()).onListHeaderHeightChange(rv, tag, height);
        }
    }

    @Override
    public void onFullIdleInScreen(RecyclerView.ViewHolder viewHolder, String channel,
                                   int firstVisibleItem, int visibleItemCount, int firstCompletelyVisibleItem, int lastCompletelyVisibleItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, viewHolder, channel, Integer.valueOf(firstVisibleItem),
                    Integer.valueOf(visibleItemCount), Integer.valueOf(firstCompletelyVisibleItem),
                    Integer.valueOf(lastCompletelyVisibleItem));
            return;
        }
        // All four position values pass through unchanged with no range check, so a
        // firstVisibleItem of -1 reaches the target as -1.
        if (findTarget() instanceof ListVisibilityListener) {
            ((ListVisibilityListener) findTarget()).onFullIdleInScreen(viewHolder, channel,
                    firstVisibleItem, visibleItemCount, firstCompletelyVisibleItem, lastCompletelyVisibleItem);
        }
    }

    @Override
    public void onBottomIdleInScreen(RecyclerView.ViewHolder viewHolder, String channel, int firstVisibleItem, int visibleItemCount, int firstCompletelyVisibleItem, int lastCompletelyVisibleItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, viewHolder, channel, Integer.valueOf(firstVisibleItem),
                    Integer.valueOf(visibleItemCount), Integer.valueOf(firstCompletelyVisibleItem),
                    Integer.valueOf(lastCompletelyVisibleItem));
            return;
        }
        if (findTarget() instanceof ListVisibilityListener) {
            ((ListVisibilityListener) findTarget()).onBottomIdleInScreen(viewHolder, channel, firstVisibleItem, visibleItemCount, firstCompletelyVisibleItem, lastCompletelyVisibleItem);
        }
    }

    @Override
    public void onAnimateMove() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Move and touch callbacks resolve the target once into a local, so the tag is read a
        // single time per call.
        Object target = findTarget();
        if (target instanceof ListTouchAware) {
            ((ListTouchAware) target).onAnimateMove();
        }
    }

    @Override
    public void onMoveFinished() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        Object target = findTarget();
        if (target instanceof ListTouchAware) {
            ((ListTouchAware) target).onMoveFinished();
        }
    }

    @Override
    public void onTouchEvent2(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, motionEvent);
            return;
        }
        Object target = findTarget();
        if (target instanceof ListTouchAware) {
            ((ListTouchAware) target).onTouchEvent2(motionEvent);
        }
    }

    @Override
    public void onCheckAndBindData(RecyclerView.ViewHolder holder, ListItemHolder item, int pos, BaseRecyclerAdapter.OperatorCallback callback) {
        // Binding does no redirector lookup and no target search here; it hands this behavior, the
        // holder, the item, the position and the callback to LifecycleBinder.dispatchItemBind.
        LifecycleBinder.dispatchItemBind(this, holder, item, pos, callback);
    }

    /**
     * The tag wins when both tag and itemView qualify. For example, a String tag and an itemView
     * implementing ListAttachListener yield the itemView: onListShow then reaches it, while
     * onAttachedToWindow does nothing unless the itemView also implements ListVisibilityListener.
     * Returns null when viewHolder is null or neither candidate qualifies.
     */
    @Nullable
    public final Object findTarget() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 14);
        if (redirector != null) {
            // A redirector's result is returned as is, without the isLifecycleTarget check.
            return redirector.redirect((short) 14, this);
        }
        if (viewHolder != null) {
            // 从itemView找
            Object target = viewHolder.itemView.getTag();
            if (isLifecycleTarget(target)) {
                return target;
            }

            target = viewHolder.itemView;
            if (isLifecycleTarget(target)) {
                return target;
            }
        }
        return null;
    }

    /**
     * True when the object implements at least one of the three interfaces; a null argument gives
     * false because instanceof is false for null.
     */
    public final boolean isLifecycleTarget(Object target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26270, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, target);
        }
        return target instanceof ListVisibilityListener
                || target instanceof ListAttachListener
                || target instanceof ListTouchAware;
    }
}
