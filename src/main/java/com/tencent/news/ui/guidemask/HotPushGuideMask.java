/*
 * Shows a CustomTipView tip above a given anchor view at most three times across launches, and
 * tears it down on click, on timeout or when its item is cleared. tryShow first filters requests
 * through shouldBlockShow. It then records the item's hash and weak references to the activity,
 * root, anchor and callback in static fields, and posts hideTask for 500 ms later. That task
 * reaches showTip, which builds a HotPushGuideMask (the base constructor creates and attaches the
 * tip through createView). showTip then positions the tip above the anchor, bumps the persisted
 * count and schedules removal after 5000 ms. clearIfMatches, the dismiss task and a click on the
 * tip each remove the current tip.
 */
package com.tencent.news.ui.guidemask;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.IHotPushUtil;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.NewsListSp;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shareprefrence.UpDownMarkStore;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.utils.platform.ScreenUtils2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;

import rx.functions.Action0;

public class HotPushGuideMask extends GuideMask {
    /**
     * The tip currently on screen, or null. showTip sets it; clearIfMatches, the zero-offset path
     * in showTip and the dismiss task clear it.
     */
    public static HotPushGuideMask instance;
    /**
     * Created lazily once and reused. Each tryShow cancels and reposts it, so only the last
     * request within 500 ms leads to showTip.
     */
    public static Runnable hideTask;
    /**
     * Created lazily once by scheduleAutoDismiss. When it runs, it removes whatever tip instance
     * exists at that moment.
     */
    public static Runnable dismissTask;
    /**
     * Held weakly, so a pending show does not keep the activity, root, anchor or callback
     * reachable. showTip gives up if the activity, root or anchor reference has been cleared.
     */
    public static WeakReference<Activity> activityRef;
    public static WeakReference<ViewGroup> rootRef;
    public static WeakReference<View> anchorRef;
    public static WeakReference<Action0> callbackRef;
    /**
     * hashCode of the obj passed to the last accepted tryShow. A non-zero value blocks new shows
     * in shouldBlockShow, and clearIfMatches compares against it.
     */
    public static long shownItemHash;
    /**
     * Once true, shouldBlockShow rejects every later request. Only the static initializer sets it
     * to false.
     */
    public static boolean hasShown;

    public HotPushGuideMask(Context context, ViewGroup viewGroup) {
        // By this point the base constructor has already built and attached the tip. Its
        // getAnchorY of 0 means bindAnchor always proceeds.
        super(context, viewGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, viewGroup);
        }
    }

    public static void clearIfMatches(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, obj);
        } else if (obj != null && obj.hashCode() == shownItemHash) {
            Runnable runnable = hideTask;
            if (runnable != null) {
                TaskBridge.getDispatcher().removeCallbacks(runnable);
            }
            Runnable runnable2 = dismissTask;
            if (runnable2 != null) {
                TaskBridge.getDispatcher().removeCallbacks(runnable2);
            }
            HotPushGuideMask hotPushGuideMask = instance;
            if (hotPushGuideMask != null) {
                hotPushGuideMask.removeAnchor();
                instance = null;
            }
            shownItemHash = 0L;
        }
    }

    public static void tryShow(Context context, ViewGroup viewGroup, String str, Item item, Object obj, View view, Action0 action0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context, viewGroup, str, item, obj, view, action0);
        } else if (shouldBlockShow(context, item, obj)) {
        } else {
            // An item already marked in UpDownMarkStore sets hasShown, which blocks all later
            // requests, but records no hash or references.
            if (UpDownMarkStore.isHotPushMarked(item.getId())) {
                hasShown = true;
                LogFacade.warnMessage("GuideHotPushBtn", "tryShow \u5df2\u63a8\u8fc7\uff0c\u4e0d\u663e\u793a\u63d0\u793a id:" + item.getId() + " title:" + item.getTitle());
                return;
            }
            shownItemHash = obj.hashCode();
            activityRef = new WeakReference<>((Activity) context);
            rootRef = new WeakReference<>(viewGroup);
            anchorRef = new WeakReference<>(view);
            callbackRef = new WeakReference<>(action0);
            if (hideTask == null) {
                hideTask = new Runnable() {
                    {
                        IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(12259, (short) 1);
                        if (redirector2 != null) {
                            redirector2.redirect((short) 1, this);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(12259, (short) 2);
                        if (redirector2 != null) {
                            redirector2.redirect((short) 2, this);
                        } else {
                            HotPushGuideMask.showDelayed();
                        }
                    }
                };
            }
            // Removing before posting restarts the 500 ms delay, so a burst of calls produces one
            // showTip that uses the references from the last call.
            TaskBridge.getDispatcher().removeCallbacks(hideTask);
            TaskBridge.getDispatcher().postDelayed(hideTask, 500L);
        }
    }

    public static void showDelayed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14);
        } else {
            showTip();
        }
    }

    public static HotPushGuideMask getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 15);
        return redirector != null ? (HotPushGuideMask) redirector.redirect((short) 15) : instance;
    }

    public static HotPushGuideMask setInstance(HotPushGuideMask hotPushGuideMask) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 16);
        if (redirector != null) {
            return (HotPushGuideMask) redirector.redirect((short) 16, hotPushGuideMask);
        }
        instance = hotPushGuideMask;
        return hotPushGuideMask;
    }

    public static boolean shouldBlockShow(Context context, Item item, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, context, item, obj)).booleanValue();
        }
        // Allows a show (returns false) only when all of these hold: fewer than 3 shows are
        // stored, and the clicked flag or the long-clicked flag is unset. In addition, context
        // must be an Activity, no hash may be recorded, hasShown must be false, obj and item must
        // be non-null, and the item must pass isDiffusionEnabled.
        if (getShowCount() < 3 && (!NewsListSp.hasClickedHotPushBtn() || !isNewsListPushShown())) {
            if (!(context instanceof Activity) || shownItemHash != 0 || hasShown) {
                return true;
            }
            if (obj != null && item != null) {
                if (!ListItemUtils.isDiffusionEnabled(item)) {
                    return true;
                }
                // Side effect on first use: with a count of 0, no click recorded and entries in
                // UpDownMarkStore, markHotPushBtnClicked is called. The request is then blocked if
                // the long-clicked flag is set.
                if (getShowCount() == 0 && !NewsListSp.hasClickedHotPushBtn() && UpDownMarkStore.hasAnyEntries()) {
                    NewsListSp.markHotPushBtnClicked();
                    if (isNewsListPushShown()) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        return true;
    }

    public static void incrementShowCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
        } else {
            // Read-modify-write on the config preferences. apply updates the in-memory value at
            // once and writes to disk in the background, so an immediate getShowCount already sees
            // the new count.
            PrefsHelper.getConfigPrefs().edit().putInt("GuideHotPushBtn_num", getShowCount() + 1).apply();
        }
    }

    public static void showTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else if (activityRef != null && anchorRef != null) {
            Activity activity = activityRef.get();
            ViewGroup viewGroup = rootRef.get();
            View view = anchorRef.get();
            if (activity != null && !activity.isFinishing()) {
                if (viewGroup == null || view == null) {
                    return;
                }
                int offsetX = ViewUtils.getOffsetX(view, viewGroup);
                int offsetY = ViewUtils.getOffsetY(view, viewGroup);
                // A zero vertical offset of the anchor within the root is treated as unusable. Any
                // old tip is removed and the hash is reset so that shouldBlockShow can accept a
                // new request, while hasShown and the count stay unchanged.
                if (offsetY == 0) {
                    LogFacade.warnMessage("GuideHotPushBtn", "---- clickablePushAreaX:" + offsetX + " clickablePushAreaY:" + offsetY + " rootView:" + viewGroup + " anchor:" + view);
                    HotPushGuideMask hotPushGuideMask = instance;
                    if (hotPushGuideMask != null) {
                        hotPushGuideMask.removeAnchor();
                        instance = null;
                    }
                    shownItemHash = 0L;
                    return;
                }
                // Construction runs bindAnchor and attachView, so the tip is already a child of
                // viewGroup and anchorView holds the CustomTipView from createView.
                HotPushGuideMask hotPushGuideMask2 = new HotPushGuideMask(activity, viewGroup);
                instance = hotPushGuideMask2;
                CustomTipView customTipView = (CustomTipView) hotPushGuideMask2.anchorView;
                // This is the tip's right edge if placed at offsetX, and pixelSize is how far that
                // edge passes the screen width. Example: offsetX 900, tip width 300 and screen
                // width 1080 give 1200 and an overflow of 120. i is then 120 plus the resId070
                // margin, and the tip moves left by that amount.
                int measuredWidthSafe = offsetX + ViewUtils.getMeasuredWidthSafe(customTipView);
                int pixelSize = measuredWidthSafe - ScreenUtils2.getScreenWidth();
                // Shift the tip left when it would run past the screen edge.
                int i;
                if (pixelSize > 0) {
                    i = pixelSize + DimenUtils.getPixelSize(ResourceIds.resId070);
                } else {
                    i = 0;
                }
                customTipView.setX(offsetX - i);
                // Places the tip above the anchor: the tip's real height is subtracted from the
                // anchor's y offset, then a fixed resId083 dimension is added.
                customTipView.setY((offsetY - customTipView.getRealHeight()) + DimenUtils.getPixelSize(ResourceIds.resId083));
                // The arrow value is half the anchor width plus the same shift i, so it grows by
                // exactly as much as the tip moved left.
                customTipView.setArrowPosition((view.getWidth() / 2.0f) + i);
                // The count, hasShown and the dismiss timer change only on this successful path.
                incrementShowCount();
                hasShown = true;
                scheduleAutoDismiss(5000L);
                LogFacade.warnMessage("GuideHotPushBtn", "\u663e\u793a\u63a8\u63d0\u793a clickablePushAreaX:" + offsetX + " clickablePushAreaY:" + offsetY);
            }
        }
    }

    public static boolean isNewsListPushShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 11);
        // Returns the long-clicked flag. shouldBlockShow combines it with the clicked flag in its
        // click test.
        return redirector != null ? ((Boolean) redirector.redirect((short) 11)).booleanValue() : NewsListSp.hasLongClickedHotPushBtn();
    }

    public static int getShowCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 13);
        // Persisted across launches under the same key that incrementShowCount writes, with a
        // default of 0.
        return redirector != null ? ((Integer) redirector.redirect((short) 13)).intValue() : PrefsHelper.getConfigPrefs().getInt("GuideHotPushBtn_num", 0);
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
        } else {
            DimenUtils.getPixelSize(ResourceIds.resId049);
            hasShown = false;
        }
    }

    public static void scheduleAutoDismiss(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{Long.valueOf(j)});
            return;
        }
        // The task is built once and reused. Each call posts it again, and a run acts only while
        // getInstance is non-null.
        if (dismissTask == null) {
            dismissTask = new Runnable() {
                {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(12260, (short) 1);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 1, this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(12260, (short) 2);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 2, this);
                    } else if (HotPushGuideMask.getInstance() != null) {
                        HotPushGuideMask.getInstance().removeAnchor();
                        HotPushGuideMask.setInstance(null);
                    }
                }
            };
        }
        TaskBridge.getDispatcher().postDelayed(dismissTask, j);
    }

    @Override
    public View createView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this);
        }
        IHotPushUtil iHotPushUtil = Services.get(IHotPushUtil.class);
        // With no IHotPushUtil service, or an inactive one, the fixed literal text and the other
        // background attribute are used. The same flag also selects the icon.
        boolean z = iHotPushUtil != null && iHotPushUtil.isHotPushActive();
        String str;
        int i;
        if (z) {
            str = iHotPushUtil.getHotPushButtonText();
            i = AttrRes2.attrGroup1Sub22;
        } else {
            i = AttrRes2.attrGroup4Sub18;
            str = "\u63a8TA\u4e0a\u70ed\u95e8";
        }
        CustomTipView.CustomTipViewBuilder icon = new CustomTipView.CustomTipViewBuilder().setContext(this.context).setText(str)
                .setIcon(z, AttrRes2.attrGroup1Sub19, AttrRes2.attrGroup1Sub18).setArrowOffset(66).setBackgroundRes(i);
        CustomTipView customTipView = new CustomTipView(icon);
        // -2 is WRAP_CONTENT for both width and height, so the tip sizes to its content. showTip
        // reads its width through getMeasuredWidthSafe for placement.
        customTipView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        return customTipView;
    }

    @Override
    public void onAnchorClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        // The base method removes the tip, and then the callback from tryShow runs only if it has
        // not been collected. instance still points at this tip afterwards until something else
        // clears it.
        super.onAnchorClicked(view);
        Action0 action0 = callbackRef == null ? null : callbackRef.get();
        if (action0 != null) {
            action0.call();
        }
    }

    @Override
    public int getAnchorY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12261, (short) 7);
        // Always 0 without a redirector, which passes bindAnchor's non-negative check. Placement
        // happens later, in showTip.
        return redirector != null ? ((Integer) redirector.redirect((short) 7, this)).intValue() : 0;
    }
}
