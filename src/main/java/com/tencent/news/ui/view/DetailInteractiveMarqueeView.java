/*
 * Shows a list of items in two stacked body views and, when auto-scroll is on, cycles through them
 * on a repeating timer with a 600 ms out/in animation. Attaching to a window calls start, which
 * either shows one item statically or schedules a timer task that posts mUIRunnable to the
 * dispatcher. Each step advances mPosition, loads the next item into mNextBody and animates both
 * bodies. When the incoming animation ends, its listener copies that item into mCurBody and hides
 * mNextBody. Detaching calls pause, which cancels the timer and any transition but keeps
 * mPosition, so a later attach resumes from the same item.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListDrawables;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

/**
 * mCurBody holds the settled item, while mNextBody is made visible only for the length of a
 * transition and is then hidden again.
 */
public class DetailInteractiveMarqueeView extends FrameLayout {
    private static final int ANIMATION_DURATION = 600;
    /**
     * True between the incoming animation's start and end callbacks; resetAnim only clears
     * animations while it is set.
     */
    private boolean mAnimIsRunning;
    /**
     * When false, start shows only the first item and never schedules the timer.
     */
    private boolean mCanAutoScroll;
    private String mChannel;
    private DetailInteractiveBodyView mCurBody;
    /**
     * run sets this to the incoming item before its animation starts, and setCurData sets it again
     * at the end, so getCurItem already reports the new item during a transition.
     */
    private Item mCurItem;
    @VisibleForTesting
    public boolean mIsInWindow;
    @VisibleForTesting
    public boolean mIsRunning;
    private Animation mIntoAnim;
    private List<Item> mListData;
    private DetailInteractiveBodyView mNextBody;
    private Animation mOutAnim;
    /**
     * Index of the item being shown; pause does not reset it, so scrolling resumes where it
     * stopped.
     */
    private int mPosition;
    /**
     * Non-null only while a timer task is scheduled, and used to cancel that task.
     */
    private String mTimerTaskID;
    /**
     * One scroll step, run on the UI thread at each timer tick.
     */
    private Runnable mUIRunnable;
    private Context mContext;

    public DetailInteractiveMarqueeView(@NonNull Context context) {
        super(context);
        // When a redirector is returned, construction is handed to it and the rest of this body is
        // skipped, including init; every method below follows the same pattern.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mPosition = 0;
        this.mTimerTaskID = null;
        this.mCurItem = null;
        // Each tick advances mPosition with wrap-around: with three items, 0 goes to 1, 1 goes to
        // 2, and 2 goes back to 0.
        this.mUIRunnable = new Runnable() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28014, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, DetailInteractiveMarqueeView.this);
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                // An empty or null list turns the step into a no-op and leaves mPosition
                // unchanged.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28014, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                } else if (CollectionUtils.isEmpty(DetailInteractiveMarqueeView.this.mListData)) {
                } else {
                    // The test is >= size - 1 rather than ==, so a position left past the end
                    // after setData swaps in a shorter list also wraps to 0; for example, position
                    // 5 with three items becomes 0.
                    if (DetailInteractiveMarqueeView.this.mPosition >= DetailInteractiveMarqueeView.this.mListData.size() - 1) {
                        DetailInteractiveMarqueeView.this.mPosition = 0;
                    } else {
                        DetailInteractiveMarqueeView.this.mPosition++;
                    }
                    Item orNull = CollectionUtils.getOrNull(DetailInteractiveMarqueeView.this.mListData, DetailInteractiveMarqueeView.this.mPosition);
                    DetailInteractiveMarqueeView.this.mCurItem = orNull;
                    // If no item comes back, mCurItem is left null and no animation starts on this
                    // tick.
                    if (orNull == null) {
                        return;
                    }
                    // The incoming item is loaded first so that mNextBody has content before the
                    // into-animation's start callback makes it visible.
                    DetailInteractiveMarqueeView.this.setNextData(orNull);
                    // Both animations were given the same 600 ms duration and interpolator in
                    // init, so the outgoing and incoming bodies move in step.
                    DetailInteractiveMarqueeView.this.mCurBody.startAnimation(DetailInteractiveMarqueeView.this.mOutAnim);
                    DetailInteractiveMarqueeView.this.mNextBody.startAnimation(DetailInteractiveMarqueeView.this.mIntoAnim);
                }
            }
        };
        // mContext has to be set before init, which inflates the layout and loads the animations
        // with it.
        this.mContext = context;
        init();
    }

    public DetailInteractiveMarqueeView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mPosition = 0;
        this.mTimerTaskID = null;
        this.mCurItem = null;
        // Same scroll step as in the one-argument constructor, using the same wrap-around rule.
        this.mUIRunnable = new Runnable() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28014, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, DetailInteractiveMarqueeView.this);
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28014, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                } else if (CollectionUtils.isEmpty(DetailInteractiveMarqueeView.this.mListData)) {
                } else {
                    if (DetailInteractiveMarqueeView.this.mPosition >= DetailInteractiveMarqueeView.this.mListData.size() - 1) {
                        DetailInteractiveMarqueeView.this.mPosition = 0;
                    } else {
                        DetailInteractiveMarqueeView.this.mPosition++;
                    }
                    Item orNull = CollectionUtils.getOrNull(DetailInteractiveMarqueeView.this.mListData, DetailInteractiveMarqueeView.this.mPosition);
                    DetailInteractiveMarqueeView.this.mCurItem = orNull;
                    if (orNull == null) {
                        return;
                    }
                    DetailInteractiveMarqueeView.this.setNextData(orNull);
                    DetailInteractiveMarqueeView.this.mCurBody.startAnimation(DetailInteractiveMarqueeView.this.mOutAnim);
                    DetailInteractiveMarqueeView.this.mNextBody.startAnimation(DetailInteractiveMarqueeView.this.mIntoAnim);
                }
            }
        };
        // Skin attributes from XML are applied before init inflates the children.
        SkinHelper.applySkinAttrs(this, attributeSet);
        this.mContext = context;
        init();
    }

    public DetailInteractiveMarqueeView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mPosition = 0;
        this.mTimerTaskID = null;
        this.mCurItem = null;
        this.mUIRunnable = new Runnable() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28014, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, DetailInteractiveMarqueeView.this);
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28014, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                } else if (CollectionUtils.isEmpty(DetailInteractiveMarqueeView.this.mListData)) {
                } else {
                    if (DetailInteractiveMarqueeView.this.mPosition >= DetailInteractiveMarqueeView.this.mListData.size() - 1) {
                        DetailInteractiveMarqueeView.this.mPosition = 0;
                    } else {
                        DetailInteractiveMarqueeView.this.mPosition++;
                    }
                    Item orNull = CollectionUtils.getOrNull(DetailInteractiveMarqueeView.this.mListData, DetailInteractiveMarqueeView.this.mPosition);
                    DetailInteractiveMarqueeView.this.mCurItem = orNull;
                    if (orNull == null) {
                        return;
                    }
                    DetailInteractiveMarqueeView.this.setNextData(orNull);
                    DetailInteractiveMarqueeView.this.mCurBody.startAnimation(DetailInteractiveMarqueeView.this.mOutAnim);
                    DetailInteractiveMarqueeView.this.mNextBody.startAnimation(DetailInteractiveMarqueeView.this.mIntoAnim);
                }
            }
        };
        SkinHelper.applySkinAttrs(this, attributeSet);
        this.mContext = context;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
            return;
        }
        // This inflates whatever getLayoutResId returns into this frame, and that layout has to
        // contain both body ids looked up next, because every later step uses mCurBody and
        // mNextBody without null checks.
        FrameLayout.inflate(this.mContext, getLayoutResId(), this);
        this.mCurBody = (DetailInteractiveBodyView) findViewById(ListResourceIds.resId2131297728);
        this.mNextBody = (DetailInteractiveBodyView) findViewById(ListResourceIds.resId2131300250);
        // The animation resources are loaded and then given an accelerate-decelerate interpolator
        // and a 600 ms duration in code.
        this.mOutAnim = AnimationUtils.loadAnimation(this.mContext, NewsListDrawables.ICON_4);
        this.mOutAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        this.mOutAnim.setDuration(600L);
        this.mIntoAnim = AnimationUtils.loadAnimation(this.mContext, NewsListDrawables.ICON_3);
        this.mIntoAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        this.mIntoAnim.setDuration(600L);
        // Only the incoming animation has a listener, and its callbacks drive mAnimIsRunning and
        // the hand-back to mCurBody.
        this.mIntoAnim.setAnimationListener(new Animation.AnimationListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28013, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, DetailInteractiveMarqueeView.this);
                }
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28013, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                    return;
                }
                // The swap works by content: the item at mPosition moves into mCurBody and
                // mNextBody is set INVISIBLE (4), so the two views never trade roles.
                DetailInteractiveMarqueeView.this.mAnimIsRunning = false;
                Item orNull = CollectionUtils.getOrNull(DetailInteractiveMarqueeView.this.mListData, DetailInteractiveMarqueeView.this.mPosition);
                if (orNull != null) {
                    DetailInteractiveMarqueeView.this.setCurData(orNull);
                }
                ViewUtils.setVisibilityValue(DetailInteractiveMarqueeView.this.mNextBody, 4);
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationRepeat(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28013, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                }
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationStart(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28013, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                    return;
                }
                // mNextBody is made VISIBLE (0) here, when the transition starts.
                DetailInteractiveMarqueeView.this.mAnimIsRunning = true;
                ViewUtils.setVisibilityValue(DetailInteractiveMarqueeView.this.mNextBody, 0);
            }
        });
    }

    /**
     * Does nothing unless a run is in progress. Otherwise it clears mIsRunning so the next start
     * can schedule again, then cancels the timer and any transition.
     */
    private void pause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this);
        } else if (!this.mIsRunning) {
        } else {
            this.mIsRunning = false;
            resetStatCheckTimer();
        }
    }

    /**
     * Only acts mid-transition. It clears both bodies' animations and hides mNextBody, leaving
     * mCurBody with the data it held before the step, even though mCurItem may already name the
     * incoming item.
     */
    private void resetAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this);
        } else if (!this.mAnimIsRunning) {
        } else {
            this.mAnimIsRunning = false;
            this.mCurBody.clearAnimation();
            this.mNextBody.clearAnimation();
            ViewUtils.setVisibilityValue(this.mNextBody, 4);
        }
    }

    /**
     * pause and start both call this, so the previous task is cancelled before a new one is
     * scheduled.
     */
    private void resetStatCheckTimer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this);
            return;
        }
        resetAnim();
        if (this.mTimerTaskID == null) {
            return;
        }
        // The task is cancelled by its stored id, and clearing the id makes a repeated call return
        // early.
        TimerTaskManager.getInstance().cancel(this.mTimerTaskID);
        this.mTimerTaskID = null;
    }

    private void setCurData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, (Object) item);
            return;
        }
        // Keeps the visible body and mCurItem in agreement.
        this.mCurBody.setData(item);
        this.mCurItem = item;
    }

    private void setNextData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) item);
        } else {
            this.mNextBody.setData(item);
        }
    }

    public Item getCurItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 18);
        return redirector != null ? (Item) redirector.redirect((short) 18, (Object) this) : this.mCurItem;
    }

    public List<Item> getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 16);
        return redirector != null ? (List) redirector.redirect((short) 16, (Object) this) : this.mListData;
    }

    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 13);
        // init inflates whatever this returns, so an override swaps the layout, which still needs
        // both body ids.
        return redirector != null ? ((Integer) redirector.redirect((short) 13, (Object) this)).intValue() : NewsListResourceIds.resId094;
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) this);
            return;
        }
        // mIsInWindow is set before start, since start returns immediately while it is false.
        super.onAttachedToWindow();
        this.mIsInWindow = true;
        start();
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) this);
            return;
        }
        super.onDetachedFromWindow();
        // The flag is cleared before pause, so a start call made while detached does nothing.
        this.mIsInWindow = false;
        pause();
    }

    /**
     * Only start reads this flag; changing it while the timer runs does not stop the ticks until
     * pause.
     */
    public void setCanAutoScroll(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, (Object) this, z);
        } else {
            this.mCanAutoScroll = z;
        }
    }

    public void setChannel(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, (Object) this, (Object) str);
        } else {
            this.mChannel = str;
        }
    }

    /**
     * Only the reference is stored. A running timer reads the new list on its next tick, and a
     * stopped view shows it on the next start.
     */
    public void setData(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this, (Object) list);
        } else {
            this.mListData = list;
        }
    }

    @VisibleForTesting
    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28016, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this);
            return;
        }
        // Scrolling is tied to window attachment; start reaches this check from onAttachedToWindow
        // or from a direct call.
        if (!this.mIsInWindow) {
            return;
        }
        // Without auto-scroll the first item is shown statically, and this path never touches
        // mIsRunning or the timer.
        if (!this.mCanAutoScroll) {
            setCurData(CollectionUtils.getOrNull(this.mListData, 0));
            ViewUtils.setVisibilityValue(this.mCurBody, 0);
            return;
        }
        if (this.mIsRunning) {
            return;
        }
        this.mIsRunning = true;
        // Any leftover timer and transition are cleared before deciding what to show.
        resetStatCheckTimer();
        // With an empty list mIsRunning stays true, so a later start returns at the guard above
        // until pause clears it.
        if (CollectionUtils.isEmpty(this.mListData)) {
            return;
        }
        // A single item has nothing to cycle to, so it is shown without a timer.
        if (CollectionUtils.sizeOrZero(this.mListData) == 1) {
            setCurData(CollectionUtils.getOrNull(this.mListData, 0));
            ViewUtils.setVisibilityValue(this.mCurBody, 0);
            return;
        }
        // Showing resumes from the saved mPosition rather than from index 0.
        Item orNull = CollectionUtils.getOrNull(this.mListData, this.mPosition);
        if (orNull != null) {
            setCurData(orNull);
        }
        // The timer fires off the UI thread; the scroll step is posted back to it.
        this.mTimerTaskID = TimerTaskManager.getInstance().schedule(new Runnable() {
            {
                // The remote loop duration is passed as both the initial delay and the period, so
                // the first switch happens one full period after start rather than immediately.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28015, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, DetailInteractiveMarqueeView.this);
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28015, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                } else {
                    // Each tick only posts the shared mUIRunnable, so all list and view access
                    // happens inside that step.
                    TaskBridge.getDispatcher().post(DetailInteractiveMarqueeView.this.mUIRunnable);
                }
            }
        }, RemoteConfigValues.getHotEventsLoopDuration(), RemoteConfigValues.getHotEventsLoopDuration());
    }
}
