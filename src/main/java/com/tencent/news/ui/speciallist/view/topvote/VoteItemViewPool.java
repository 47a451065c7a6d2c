/*
 * Static helpers that keep per-Activity pools of vote option views on top of the SubItemViewPool
 * singleton, keyed by each view's concrete class. recycleView puts a view into a pool. The four
 * obtain methods take a view of the matching class out of its pool, or build a new one.
 * getViewCount reports a pool's size, and preCreateViewToPool fills the base-class pools ahead of
 * time. A pool can only be reached through an Activity context; any other context gets zero
 * counts, no recycling and a newly built view every time.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.subitemviewpool.SubItemViewPool;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.ItemLayoutUtils;

public class VoteItemViewPool {

    /**
     * 回收vote view到缓存池中
     *
     * @param context 上下文
     * @param view    投票view
     */
    public static boolean recycleView(Context context, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27916, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, context, view);
        }

        // Both checks must pass. A view from a non-Activity context, or one that does not
        // implement RecyclableVoteView, is refused, and the caller still owns it.
        if (!(context instanceof Activity) || !(view instanceof RecyclableVoteView)) {
            return false;
        }
        // The runtime class is the key, so a VoteItemPkGroupV2View and a VoteItemPkGroupView go
        // into separate pools.
        Class clz = view.getClass();
        Activity activity = (Activity) context;
        // Each class holds at most 20 views per Activity; the 21st is refused, and returning false
        // tells the caller it was not pooled.
        if (SubItemViewPool.getInstance().getViewCount(clz, activity) >= 20) {
            return false;
        }
        SubItemViewPool.getInstance().putRecycledView(clz, activity, view);
        return true;
    }

    /**
     * 获取一个选项组布局
     *
     * @param context 上下文
     * @return 选项组布局
     */
    @SuppressWarnings("unchecked")
    public static VoteItemPkGroupView obtainVoteItemPkGroupView(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27916, (short) 6);
        if (redirector != null) {
            return (VoteItemPkGroupView) redirector.redirect((short) 6, context, item);
        }
        View view = null;
        if (context instanceof Activity) {

            // Detail items use the V2 class. The pool lookup uses that exact class, so a request
            // for a detail item never gets back a base-class view.
            Class _clz = ItemLayoutUtils.isDetailItem(item) ?
                    VoteItemPkGroupV2View.class : VoteItemPkGroupView.class;

            view = SubItemViewPool.getInstance().getRecycledView(_clz, (Activity) context);
        }

        // A null result, from an empty pool or a non-Activity context, fails this check and falls
        // through to construction. The V2 class passes the check because it is returned as a
        // VoteItemPkGroupView.
        if (view instanceof VoteItemPkGroupView) {
            final VoteItemPkGroupView voteItemPkGroupView = (VoteItemPkGroupView) view;
            // A pooled view may still be attached to its former parent. Detaching it first lets
            // the caller add it somewhere else, since Android refuses to add a child that already
            // has a parent.
            ViewUtils.removeViewSafely(voteItemPkGroupView);
            return voteItemPkGroupView;
        }
        // The same isDetailItem test picks the class to build, so new views and pooled views
        // agree.
        return ItemLayoutUtils.isDetailItem(item) ?
                new VoteItemPkGroupV2View(context) : new VoteItemPkGroupView(context);
    }

    /**
     * 获取一个普通按钮
     *
     * @param context 上下文
     * @return 普通按钮
     */
    @SuppressWarnings("unchecked")
    public static VoteItemButtonView obtainVoteItemButtonView(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27916, (short) 5);
        if (redirector != null) {
            return (VoteItemButtonView) redirector.redirect((short) 5, context, item);
        }
        View view = null;
        if (context instanceof Activity) {

            // Same flow as the option-group method: detail items map to VoteItemButtonV2View, all
            // others to VoteItemButtonView, and a pooled view is detached before it is returned.
            Class _clz = ItemLayoutUtils.isDetailItem(item) ?
                    VoteItemButtonV2View.class : VoteItemButtonView.class;

            view = SubItemViewPool.getInstance().getRecycledView(_clz, (Activity) context);
        }
        if (view instanceof VoteItemButtonView) {
            final VoteItemButtonView voteItemButtonView = (VoteItemButtonView) view;
            ViewUtils.removeViewSafely(voteItemButtonView);
            return voteItemButtonView;
        }
        return ItemLayoutUtils.isDetailItem(item) ?
                new VoteItemButtonV2View(context) : new VoteItemButtonView(context);
    }

    /**
     * 获取一个投票后的结果选项组
     *
     * @param context 上下文
     * @return 结果选项组
     */
    @SuppressWarnings("unchecked")
    public static VoteAfterItemPKView obtainVoteAfterItemView(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27916, (short) 4);
        if (redirector != null) {
            return (VoteAfterItemPKView) redirector.redirect((short) 4, context, item);
        }
        View view = null;
        if (context instanceof Activity) {

            // Detail items take the post-vote V2 result view; all others take VoteAfterItemPKView.
            Class _clz = ItemLayoutUtils.isDetailItem(item) ?
                    VoteAfterItemPKV2View.class : VoteAfterItemPKView.class;

            view = SubItemViewPool.getInstance().getRecycledView(_clz, (Activity) context);
        }
        if (view instanceof VoteAfterItemPKView) {
            final VoteAfterItemPKView voteAfterItemPKView = (VoteAfterItemPKView) view;
            ViewUtils.removeViewSafely(voteAfterItemPKView);
            return voteAfterItemPKView;
        }
        return ItemLayoutUtils.isDetailItem(item) ?
                new VoteAfterItemPKV2View(context) : new VoteAfterItemPKView(context);
    }

    /**
     * Returns an expired-vote option group. It reuses a pooled view of the item's layout class
     * when the Activity's pool has one, and otherwise builds a new one.
     */
    @SuppressWarnings("unchecked")
    public static VoteExpireItemPKView obtainVoteExpireItemView(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27916, (short) 3);
        if (redirector != null) {
            return (VoteExpireItemPKView) redirector.redirect((short) 3, context, item);
        }
        View view = null;
        if (context instanceof Activity) {

            Class _clz = ItemLayoutUtils.isDetailItem(item) ?
                    VoteExpireItemPKV2View.class : VoteExpireItemPKView.class;

            view = SubItemViewPool.getInstance().getRecycledView(_clz, (Activity) context);
        }
        if (view instanceof VoteExpireItemPKView) {
            final VoteExpireItemPKView voteExpireItemPKView = (VoteExpireItemPKView) view;
            ViewUtils.removeViewSafely(voteExpireItemPKView);
            return voteExpireItemPKView;
        }
        return ItemLayoutUtils.isDetailItem(item) ?
                new VoteExpireItemPKV2View(context) : new VoteExpireItemPKView(context);
    }

    /**
     * Returns 0 without consulting the pool when the context is not an Activity or the class is
     * null, so callers can pass any context.
     */
    public static int getViewCount(Class claz, Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27916, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, claz, context);
        }
        int count = 0;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (claz != null) {
                count = SubItemViewPool.getInstance().getViewCount(claz, activity);
            }
        }
        return count;
    }

    public static void preCreateViewToPool(final Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27916, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context);
            return;
        }
        // Nothing is pre-built when the pool is disabled or the context is not an Activity. It is
        // also skipped when the option-group pool already has 3 views and the
        // VoteBeforeItemButtonView pool already has 10.
        boolean enable = SubItemViewPool.getInstance().enableViewPool();
        if (context instanceof Activity &&
                (getViewCount(VoteItemPkGroupView.class, context) < 3 ||
                        getViewCount(VoteBeforeItemButtonView.class, context) < 10) && enable) {
            // The building is handed to TaskDispatcher as a task named preCreateViewToPool instead
            // of being done here.
            TaskDispatcher.postToUiPool(new NamedPriorityTask("preCreateViewToPool") {
                {
                    IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(27915, (short) 1);
                    if (taskRedirector != null) {
                        taskRedirector.redirect((short) 1, this, "preCreateViewToPool", context);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(27915, (short) 2);
                    if (taskRedirector != null) {
                        taskRedirector.redirect((short) 2, this);
                        return;
                    }
                    try {
                        // Counts are read again when the task runs, so views recycled since the
                        // check reduce the work. A count above the target gives a negative size,
                        // and the loop is skipped. Example: 1 pooled group view gives 3 - 1 = 2
                        // new ones.
                        int loopSize11 = 3 - getViewCount(VoteItemPkGroupView.class, context);
                        for (int i = 0; i < loopSize11; i++) {
                            // Each new view goes through recycleView, so the Activity check, the
                            // RecyclableVoteView check and the 20-per-class cap all still apply.
                            recycleView(context, new VoteItemPkGroupView(context));
                        }
                        int loopSize2 = 3 - getViewCount(VoteAfterItemPKView.class, context);
                        for (int i = 0; i < loopSize2; i++) {
                            recycleView(context, new VoteAfterItemPKView(context));
                        }
                        int loopSize3 = 3 - getViewCount(VoteExpireItemPKView.class, context);
                        for (int i = 0; i < loopSize3; i++) {
                            recycleView(context, new VoteExpireItemPKView(context));
                        }
                        // Plain buttons target 10 views, while the three kinds of option group
                        // above target 3. Only the base classes are pre-built; the V2 classes are
                        // not.
                        int loopSize4 = 10 - getViewCount(VoteItemButtonView.class, context);
                        for (int i = 0; i < loopSize4; i++) {
                            recycleView(context, new VoteItemButtonView(context));
                        }
                    } catch (Exception e) {
                        // An exception while building a view ends the remaining fills. It is
                        // logged and not rethrown, so the pools keep every view added before it.
                        LogUtil.logError("TopVoteItemViewPool", "preCreateViewToPool", e);
                    }
                }
            });
        }

    }
}
