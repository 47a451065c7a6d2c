/*
 * Shows combo gifts through an animator, first filling each gift's name, icon, price and effect
 * fields from the adapter. A gift the adapter already has info for goes straight to the animator;
 * otherwise only one info query runs at a time, with pendingGift marking the gift being asked
 * about and waitingQueue holding later unknown gifts in arrival order. Each query arms a
 * five-second timeout; either the answer or the timeout clears pendingGift and starts the query
 * for the oldest queued gift. init must supply the adapter before onCreate wires the two animator
 * views, and onDestroy releases the animator.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGIftAdapter;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.ComboGiftComponent;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftData;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.ComboGiftInfo;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.GiftOverData;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.NeedShowLuxuryAnimationListener;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.OnPresentOverGiftListener;
import com.tencent.ilive.uicomponent.combogiftcomponent_interface.model.OnQueryCGInfoListener;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class ComboGiftComponentImpl extends UIBaseComponent implements ComboGiftComponent, HandlerUtils.HandlerTarget {
    /**
     * Set by init and read through getAdapter; every path below uses it for gift info, queries or
     * logging, so it must be set before any gift arrives.
     */
    public ComboGIftAdapter adapter;
    /**
     * Created in the constructor and wired in onCreate; receives each gift once its info is
     * complete, plus gift-over data.
     */
    public BuilderAccessTag animator;
    /**
     * The gift whose info query is in flight, or null when none is; while it is non-null, new
     * unknown gifts are queued instead of queried.
     */
    public ComboGiftData pendingGift;
    /**
     * Posted with a 5000 ms delay by every query and removed when a matching answer arrives; it
     * drops the pending gift if it fires first.
     */
    public Runnable timeoutRunnable;
    public View view;
    /**
     * One callback shared by all info queries; it tells answers apart only by comparing gift ids
     * with pendingGift.
     */
    public OnQueryCGInfoListener queryListener;
    /**
     * A HashSet, so registering the same listener twice keeps one entry and notification order is
     * not fixed.
     */
    public Set<NeedShowLuxuryAnimationListener> luxuryAnimationListeners;
    public Set<OnPresentOverGiftListener> presentOverGiftListeners;
    /**
     * Unknown gifts that arrived while a query was pending; served first in, first out, one per
     * finished or timed-out query.
     */
    public LinkedList<ComboGiftData> waitingQueue;

    public ComboGiftComponentImpl() {
        // When PatchRedirectCenter returns a redirector for this call, the call is handed to it
        // and the rest of the body is skipped; every method here opens with this same check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.animator = new BuilderAccessTag();
        this.waitingQueue = new LinkedList<>();
        this.luxuryAnimationListeners = new HashSet<>();
        this.presentOverGiftListeners = new HashSet<>();
        this.timeoutRunnable = new Runnable() {
            {
                // Initializer run when the runnable is created; it passes the outer component to
                // any redirector but, unlike the methods, skips nothing afterwards.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(33652, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, ComboGiftComponentImpl.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33652, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Acts only if a query is still unanswered. Example: gift 7 is queried and nothing
                // arrives within 5000 ms, so gift 7 is logged and dropped without being shown; if
                // gift 9 waits in the queue it becomes pending and is queried, which posts a fresh
                // timeout.
                if (ComboGiftComponentImpl.this.pendingGift != null) {
                    ComboGiftComponentImpl.this.getAdapter().getLogger().i("ComboGiftComponentImpl", "\u8bf7\u6c42\u793c\u7269\u4fe1\u606f\u8d85\u65f6, gift_id=" + ComboGiftComponentImpl.this.pendingGift.giftId);
                    ComboGiftComponentImpl.this.pendingGift = null;
                    // With an empty queue the component goes idle, and the next unknown gift
                    // starts its own query in displayComboGift.
                    if (ComboGiftComponentImpl.this.waitingQueue == null || ComboGiftComponentImpl.this.waitingQueue.size() <= 0) {
                        return;
                    }
                    ComboGiftComponentImpl comboGiftComponentImpl = ComboGiftComponentImpl.this;
                    comboGiftComponentImpl.pendingGift = comboGiftComponentImpl.waitingQueue.pop();
                    if (ComboGiftComponentImpl.this.pendingGift == null) {
                        return;
                    }
                    ComboGiftComponentImpl comboGiftComponentImpl2 = ComboGiftComponentImpl.this;
                    comboGiftComponentImpl2.queryGiftInfo(comboGiftComponentImpl2.pendingGift.giftId);
                }
            }
        };
        this.queryListener = new OnQueryCGInfoListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(33653, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, ComboGiftComponentImpl.this);
                }
            }

            @Override
            public void onGetComboGiftInfo(ComboGiftInfo comboGiftInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33653, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, comboGiftInfo);
                    return;
                }
                // An answer for a gift other than the pending one is ignored, leaving the pending
                // gift and its timeout in place.
                if (comboGiftInfo != null && ComboGiftComponentImpl.this.pendingGift != null && comboGiftInfo.giftId != ComboGiftComponentImpl.this.pendingGift.giftId) {
                    return;
                }
                // Otherwise the timeout is cancelled before anything else, so it cannot later drop
                // the gift this answer belongs to or the next gift queried below.
                HandlerUtils.removeCallbacks(ComboGiftComponentImpl.this, ComboGiftComponentImpl.this.timeoutRunnable);
                // Logs both ids, writing 0 for a missing answer or a missing pending gift.
                ComboGiftComponentImpl.this.getAdapter().getLogger().i("ComboGiftComponentImpl", "\u793c\u7269\u4fe1\u606f\u5230\u8fbe, gift_id=%d, query_gift_id=%d", comboGiftInfo != null ? comboGiftInfo.giftId : 0, ComboGiftComponentImpl.this.pendingGift != null ? ComboGiftComponentImpl.this.pendingGift.giftId : 0L);
                // Nothing is filled when the answer is null or no gift is pending, for example
                // when a late answer comes after the timeout has cleared pendingGift and found the
                // queue empty.
                if (comboGiftInfo == null || ComboGiftComponentImpl.this.pendingGift == null) {
                    return;
                }
                // An answer for a different gift id has already returned above, so the answer here
                // matches the pending gift.
                ComboGiftComponentImpl.this.pendingGift.giftName = comboGiftInfo.giftName;
                ComboGiftComponentImpl.this.pendingGift.giftIconUrl = comboGiftInfo.giftIconUrl;
                ComboGiftComponentImpl.this.pendingGift.giftPrice = comboGiftInfo.giftPrice;
                ComboGiftComponentImpl.this.pendingGift.effectId = comboGiftInfo.effectId;
                ComboGiftComponentImpl.this.pendingGift.effectType = comboGiftInfo.effectType;
                // The completed gift reaches the animator before pendingGift is cleared, so the
                // next query cannot overwrite it.
                ComboGiftComponentImpl.this.animator.pushGift(ComboGiftComponentImpl.this.pendingGift);
                ComboGiftComponentImpl.this.pendingGift = null;
                if (ComboGiftComponentImpl.this.waitingQueue == null || ComboGiftComponentImpl.this.waitingQueue.size() <= 0) {
                    return;
                }
                // Same advance as in the timeout: the oldest queued gift becomes pending, and
                // queryGiftInfo arms a new timeout for it.
                ComboGiftComponentImpl comboGiftComponentImpl = ComboGiftComponentImpl.this;
                comboGiftComponentImpl.pendingGift = comboGiftComponentImpl.waitingQueue.pop();
                if (ComboGiftComponentImpl.this.pendingGift == null) {
                    return;
                }
                ComboGiftComponentImpl comboGiftComponentImpl2 = ComboGiftComponentImpl.this;
                comboGiftComponentImpl2.queryGiftInfo(comboGiftComponentImpl2.pendingGift.giftId);
            }
        };
    }

    /**
     * Sends one info query whose answer arrives through queryListener, then arms the timeout.
     * Callers set pendingGift to the gift first, since both the listener and the timeout act on
     * that field.
     */
    public final void queryGiftInfo(long giftId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, giftId);
            return;
        }
        getAdapter().queryComboGiftInfo(giftId, this.queryListener);
        getAdapter().getLogger().i("ComboGiftComponentImpl", "请求下一礼物信息, gift_id=" + giftId);
        // Give up on this query if no answer arrives within five seconds
        HandlerUtils.postDelayed(this, this.timeoutRunnable, 5000L);
    }

    /**
     * Entry point for each gift to show; comboGiftData must be non-null, since its giftType and
     * giftId are read at once.
     */
    @Override
    public void displayComboGift(ComboGiftData comboGiftData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, comboGiftData);
            return;
        }
        // When the adapter returns info here, the gift bypasses the query and the queue, so a
        // known gift can reach the animator ahead of earlier unknown gifts still waiting for info.
        ComboGiftInfo comboGiftInfo = getAdapter().getComboGiftInfo(comboGiftData.giftType, comboGiftData.giftId, true);
        if (comboGiftInfo != null) {
            comboGiftData.giftName = comboGiftInfo.giftName;
            comboGiftData.giftIconUrl = comboGiftInfo.giftIconUrl;
            comboGiftData.giftPrice = comboGiftInfo.giftPrice;
            comboGiftData.effectId = comboGiftInfo.effectId;
            comboGiftData.effectType = comboGiftInfo.effectType;
            this.animator.pushGift(comboGiftData);
            return;
        }
        getAdapter().getLogger().i("ComboGiftComponentImpl", "\u8be5\u793c\u7269\u4e0d\u5728\u5217\u8868\u4e2d, gift_id=" + comboGiftData.giftId);
        // Example: with gift 7 pending, unknown gifts 9 and 12 arrive and are queued in that
        // order; after 7's answer or timeout, 9 is queried, and 12 follows once 9 finishes.
        ComboGiftData pending = this.pendingGift;
        if (pending != null) {
            getAdapter().getLogger().i("ComboGiftComponentImpl", "已有其他礼物信息请求，该礼物先入队列, gift_id=" + comboGiftData.giftId);
            this.waitingQueue.add(comboGiftData);
            return;
        }
        getAdapter().getLogger().i("ComboGiftComponentImpl", "请求礼物信息, gift_id=" + comboGiftData.giftId);
        // Set before querying so that the listener and the timeout both see this gift as the
        // pending one.
        this.pendingGift = comboGiftData;
        queryGiftInfo(comboGiftData.giftId);
    }

    /**
     * Passes gift-over data straight to the animator, outside the info queue.
     */
    @Override
    public void handleOverGift(GiftOverData giftOverData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, giftOverData);
            return;
        }
        BuilderAccessTag controller = this.animator;
        if (controller != null) {
            controller.handleOverGift(giftOverData);
        }
    }

    /**
     * Sets the component view to GONE (8); view is only assigned in onCreate, so that must run
     * first.
     */
    @Override
    public void hideGiftComponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        this.view.setVisibility(8);
    }

    /**
     * Must run before onCreate, which hands this adapter to both animator views, and before any
     * gift arrives.
     */
    @Override
    public void init(ComboGIftAdapter comboGIftAdapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, comboGIftAdapter);
            return;
        }
        this.adapter = comboGIftAdapter;
    }

    /**
     * Expects a FrameLayout whose first two children are ComboGiftAnimater views; each gets the
     * adapter and its theme, then both go to the animator together with this component. Any other
     * view is stored but leaves the animator uninitialized, and children of another type make the
     * casts throw.
     */
    @Override
    public void onCreate(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        super.onCreate(view);
        this.view = view;
        if (view instanceof FrameLayout) {
            ComboGiftAnimater comboGiftAnimater = (ComboGiftAnimater) ((FrameLayout) this.view).getChildAt(0);
            comboGiftAnimater.setsComboGiftAdapter(this.adapter);
            comboGiftAnimater.applyCustomizeTheme();
            ComboGiftAnimater comboGiftAnimater2 = (ComboGiftAnimater) ((FrameLayout) this.view).getChildAt(1);
            comboGiftAnimater2.setsComboGiftAdapter(this.adapter);
            comboGiftAnimater2.applyCustomizeTheme();
            this.animator.init(getContext(), this.adapter, comboGiftAnimater, comboGiftAnimater2, this);
        }
    }

    /**
     * Releases the animator after the base component's teardown.
     */
    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onDestroy();
        BuilderAccessTag controller = this.animator;
        if (controller != null) {
            controller.release();
        }
    }

    /**
     * Removing a listener that was never added leaves the set unchanged.
     */
    @Override
    public void removeNeedShowLuxuryAnimationListener(NeedShowLuxuryAnimationListener needShowLuxuryAnimationListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, needShowLuxuryAnimationListener);
            return;
        }
        this.luxuryAnimationListeners.remove(needShowLuxuryAnimationListener);
    }

    @Override
    public void removeOnPresentOverGiftListener(OnPresentOverGiftListener onPresentOverGiftListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, onPresentOverGiftListener);
            return;
        }
        this.presentOverGiftListeners.remove(onPresentOverGiftListener);
    }

    @Override
    public void setNeedShowLuxuryAnimationListener(NeedShowLuxuryAnimationListener needShowLuxuryAnimationListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, needShowLuxuryAnimationListener);
            return;
        }
        this.luxuryAnimationListeners.add(needShowLuxuryAnimationListener);
    }

    @Override
    public void setOnPresentOverGiftListener(OnPresentOverGiftListener onPresentOverGiftListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, onPresentOverGiftListener);
            return;
        }
        this.presentOverGiftListeners.add(onPresentOverGiftListener);
    }

    /**
     * Returns the adapter stored by init, or null before init.
     */
    public ComboGIftAdapter getAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 5);
        if (redirector != null) {
            return (ComboGIftAdapter) redirector.redirect((short) 5, this);
        }
        return this.adapter;
    }

    /**
     * Returns null; this component exposes no UIView.
     */
    @Override
    public UIView getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 6);
        if (redirector != null) {
            return (UIView) redirector.redirect((short) 6, this);
        }
        return null;
    }

    /**
     * Returns null; this component exposes no UIViewModel.
     */
    @Override
    public UIViewModel getViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 7);
        if (redirector != null) {
            return (UIViewModel) redirector.redirect((short) 7, this);
        }
        return null;
    }

    /**
     * Hands the same data to every registered present-over listener, in HashSet order; a listener
     * must not add or remove listeners during the loop, or the iterator throws
     * ConcurrentModificationException.
     */
    public void notifyPresentOverGift(GiftOverData giftOverData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, giftOverData);
            return;
        }
        Iterator<OnPresentOverGiftListener> it = this.presentOverGiftListeners.iterator();
        while (it.hasNext()) {
            it.next().onPresentOverGiftData(giftOverData);
        }
    }

    /**
     * Same fan-out for luxury-animation listeners, under the same rule against changing the set
     * mid-loop.
     */
    public void notifyLuxuryAnimation(ComboGiftData comboGiftData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, comboGiftData);
            return;
        }
        Iterator<NeedShowLuxuryAnimationListener> it = this.luxuryAnimationListeners.iterator();
        while (it.hasNext()) {
            it.next().needShowLuxuryAnimationListener(comboGiftData);
        }
    }

    /**
     * Application context reached through the adapter's general-info service, so init must come
     * first; onCreate uses it to set up the animator.
     */
    public Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33654, (short) 17);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 17, this);
        }
        return getAdapter().getAppGeneralInfoService().getApplication().getApplicationContext();
    }
}
