/*
 * Shows one entry at a time from a TopicColorAdapter, sliding the current TechCalendarItemView out
 * and the next one in. Two inflated item views share the work: mNextItemView is bound to the
 * upcoming entry and animated in. When that animation ends, mCurrItemView is rebound to the same
 * index and the next view is hidden. mUIRunnable, posted on TaskBridge's dispatcher, advances the
 * adapter, counts loops, starts both animations, notifies mOnItemShowListener and reposts itself
 * after the adapter's interval. start (also run on attach) begins cycling only for a looping
 * adapter with more than one entry, and pause (also run on detach) stops it. setAdapter must come
 * before start, and adapter data changes restart the cycle.
 */
package com.tencent.news.framework.list.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsC;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.news.list.NewsListDrawables;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.component.ComponentAttrs;
import com.tencent.news.ui.view.AdapterObserver;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.adapter.MarqueeAdapter;

import java.util.Random;

import org.jetbrains.annotations.Nullable;

import rx.functions.Action2;

public class TechCalendarItemMarqueeView extends FrameLayout implements Animation.AnimationListener  {
    /**
     * Counts completed passes through the data. It is reset to 0 by reset() and on each adapter
     * data change.
     */
    public int mLoopCount;
    /**
     * Set to Integer.MAX_VALUE in the constructor and never changed here, so the loop-count check
     * in mUIRunnable does not stop reposting in practice.
     */
    private int mMaxLoopCount;
    /**
     * True from a looping start() until pause(). mUIRunnable returns without reposting while it is
     * false, which ends the cycle.
     */
    public boolean mIsRunning;
    /**
     * Defaults to true. When it is set and the adapter's reset-on-change flag is on, start() jumps
     * to a random entry once.
     */
    private boolean mEnableRandomPosition;
    public Animation mOutAnim;
    public Animation mIntoAnim;
    /**
     * Animation resource ids read by initAttributes. They must be set before init() loads the
     * animations.
     */
    private int mPushOutAnimationId;
    private int mPushInAnimationId;
    /**
     * Set only through mIntoAnim's listener callbacks and cleared by stopNextAnim. It tells
     * stopNextAnim whether there is anything to cancel.
     */
    public boolean mAnimIsRunning;
    public TechCalendarItemView mNextItemView;
    public TechCalendarItemView mCurrItemView;
    public TopicColorAdapter mAdapter;
    private Context mContext;
    /**
     * Receives the shown index. The flag is true when the entry arrived by rolling and false when
     * it was bound directly by start or initialSearchWordTask.
     */
    public Action2<Integer, Boolean> mOnItemShowListener;

    public TechCalendarItemMarqueeView(@NonNull Context context) {
        // Chains to the two-argument constructor with null attrs. Its own redirector lookup
        // therefore runs only after the full three-argument setup has finished.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TechCalendarItemMarqueeView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * Order matters here. mUIRunnable is created before anything can post it. initAttributes fills
     * the animation ids that init() then loads, so swapping those two calls would load animations
     * from unset ids.
     */
    public TechCalendarItemMarqueeView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.mMaxLoopCount = Integer.MAX_VALUE;
        this.mUIRunnable = new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6006, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TechCalendarItemMarqueeView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6006, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // With no adapter or no data, the tick ends without reposting, and so does a tick
                // that arrives after pause().
                if (TechCalendarItemMarqueeView.this.mAdapter != null && TechCalendarItemMarqueeView.this.mAdapter.getDataCount() != 0) {
                    if (!TechCalendarItemMarqueeView.this.mIsRunning) {
                        return;
                    }
                    TechCalendarItemMarqueeView.this.mAdapter.moveToNext();
                    // A full loop is counted when the index reaches the last item
                    if ((TechCalendarItemMarqueeView.this.mAdapter.getCurrentIndex() + 1) % TechCalendarItemMarqueeView.this.mAdapter.getDataCount() == 0) {
                        TechCalendarItemMarqueeView.this.mLoopCount = TechCalendarItemMarqueeView.this.mLoopCount + 1;
                    }
                    // A null current item skips binding, the animations and the repost, so rolling
                    // stops until something posts the runnable again.
                    if (TechCalendarItemMarqueeView.this.mAdapter.getCurrentItem() != null) {
                        // The incoming view is bound to the new index before both animations
                        // start, so it slides in already showing the new entry.
                        TechCalendarItemMarqueeView.this.mAdapter.bindCalendarItemView(TechCalendarItemMarqueeView.this.mNextItemView, TechCalendarItemMarqueeView.this.mAdapter.getCurrentIndex());
                        TechCalendarItemMarqueeView.this.mCurrItemView.startAnimation(TechCalendarItemMarqueeView.this.mOutAnim);
                        TechCalendarItemMarqueeView.this.mNextItemView.startAnimation(TechCalendarItemMarqueeView.this.mIntoAnim);
                        if (TechCalendarItemMarqueeView.this.mOnItemShowListener != null) {
                            TechCalendarItemMarqueeView.this.mOnItemShowListener.call(TechCalendarItemMarqueeView.this.mAdapter.getCurrentIndex(), true);
                        }
                        // Reposting after getInterval() keeps the cycle going, and stopScrollTask
                        // removes exactly this posted runnable.
                        if (TechCalendarItemMarqueeView.this.mLoopCount < TechCalendarItemMarqueeView.this.mMaxLoopCount) {
                            TaskBridge.getDispatcher().postDelayed(TechCalendarItemMarqueeView.this.mUIRunnable, TechCalendarItemMarqueeView.this.mAdapter.getInterval());
                        }
                    }
                }
            }
        };
        this.mEnableRandomPosition = true;
        this.mContext = context;
        registerSkinObserver(attrs);
        initAttributes(context, attrs);
        init();
    }

    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] iArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 6);
        if (redirector != null) {
            return (TypedArray) redirector.redirect((short) 6, this, context, attributeSet, iArr);
        }
        // Uses no default style attribute and no default style resource, so values come only from
        // the XML attributes.
        return context.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, attributeSet);
            return;
        }
        TypedArray typedArray = getTypedArray(context, attributeSet, ComponentAttrs.MarqueeView);
        try {
            // If the attribute is absent, NewsListDrawables.ICON_1 and ICON_2 are used as the
            // fallback animation resources.
            this.mPushInAnimationId = typedArray.getResourceId(ComponentAttrs.MarqueeView_pushInAnim, NewsListDrawables.ICON_1);
            this.mPushOutAnimationId = typedArray.getResourceId(ComponentAttrs.MarqueeView_pushOutAnim, NewsListDrawables.ICON_2);
        } finally {
            // recycle runs in finally, so the TypedArray is released even if reading a resource id
            // throws.
            typedArray.recycle();
        }
    }

    public void enableRandomPosition(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, enable);
            return;
        }
        this.mEnableRandomPosition = enable;
    }

    private void randomPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        if (this.mAdapter != null && this.mAdapter.getDataCount() > 0) {
            // Random.nextInt(n) returns 0 to n - 1, so 5 entries give an index from 0 to 4. The
            // count check avoids nextInt(0), which throws IllegalArgumentException.
            this.mAdapter.setCurrentIndex(new Random().nextInt(this.mAdapter.getDataCount()));
        }
    }

    private void stopNextAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        // Only acts while the incoming animation is in progress. It cancels both animations and
        // hides the next view so a half-finished slide is not left on screen.
        if (this.mAnimIsRunning) {
            this.mAnimIsRunning = false;
            this.mOutAnim.cancel();
            this.mIntoAnim.cancel();
            setNextViewVisibility(8);
        }
    }

    private void stopScrollTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        stopNextAnim();
        // Removes any pending tick of mUIRunnable after cancelling animations, so no stale roll
        // fires. start, startRollingNext and pause all go through here.
        TaskBridge.getDispatcher().removeCallbacks(this.mUIRunnable);
    }

    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 26);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 26, this);
        }
        return ListItemIdsD.resId12;
    }


    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The casts assume the inflated layout holds two TechCalendarItemView children with these
        // ids. Otherwise findViewById returns null or the cast fails.
        FrameLayout.inflate(this.mContext, getLayoutResId(), this);
        this.mCurrItemView = (TechCalendarItemView) findViewById(ListItemIdsC.item_hot_event_view);
        this.mNextItemView = (TechCalendarItemView) findViewById(ListItemIdsC.item_hot_event_view2);
        this.mCurrItemView.setSingleLine();
        this.mNextItemView.setSingleLine();
        ViewUtils.setPaddingBottom(this.mCurrItemView, 0);
        ViewUtils.setPaddingBottom(this.mNextItemView, 0);
        this.mOutAnim = AnimationUtils.loadAnimation(this.mContext, this.mPushOutAnimationId);
        this.mOutAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Both animations take their duration from the same remote value, so the outgoing and
        // incoming views move in step.
        this.mOutAnim.setDuration(RemoteConfigValues.getHotEventsAnimDuration());
        this.mIntoAnim = AnimationUtils.loadAnimation(this.mContext, this.mPushInAnimationId);
        this.mIntoAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        this.mIntoAnim.setDuration(RemoteConfigValues.getHotEventsAnimDuration());
        // Only mIntoAnim gets the listener, so its start and end alone drive mAnimIsRunning, the
        // next view's visibility and the rebinding of the current view.
        this.mIntoAnim.setAnimationListener(this);
    }

    public void setAdapter(TopicColorAdapter configProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, configProvider);
            return;
        }
        this.mAdapter = configProvider;
        // Each call registers another observer on the given adapter. A null argument fails at this
        // line.
        this.mAdapter.addObserver(new AdapterObserver() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6005, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TechCalendarItemMarqueeView.this);
                }
            }

            @Override
            public void onDataChanged(MarqueeAdapter.NotifyOptions notifyOptions) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6005, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, notifyOptions);
                    return;
                }
                // A data change resets the loop count and pauses, which clears mIsRunning and
                // removes any pending tick. The earlier running state is saved first.
                TechCalendarItemMarqueeView.this.mLoopCount = 0;
                boolean wasRunning = TechCalendarItemMarqueeView.this.mIsRunning;
                TechCalendarItemMarqueeView.this.pause();
                if (notifyOptions != null && notifyOptions.resetPosition) {
                    if (notifyOptions.targetPosition != null) {
                        TechCalendarItemMarqueeView.this.mAdapter.setCurrentIndex(notifyOptions.targetPosition);
                    }
                    // The running flag is restored before posting, because mUIRunnable returns
                    // early when mIsRunning is false. startRollingNext(true) posts with zero
                    // delay.
                    TechCalendarItemMarqueeView.this.mIsRunning = wasRunning;
                    TechCalendarItemMarqueeView.this.startRollingNext(true);
                } else {
                    // Without a position reset, start() runs its full path again, since pause has
                    // just cleared mIsRunning. This includes a possible random jump and an initial
                    // bind.
                    TechCalendarItemMarqueeView.this.start();
                }
            }
        });
    }

    public void setOnItemShowListener(Action2<Integer, Boolean> onItemShowListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, onItemShowListener);
            return;
        }
        this.mOnItemShowListener = onItemShowListener;
    }

    public void setData(TechCalendarItemView view, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, view, i);
            return;
        }
        // Dereferences mAdapter, so it must only be called after setAdapter.
        this.mAdapter.bindCalendarItemView(view, i);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, animation);
            return;
        }
        this.mAnimIsRunning = true;
        // The next view becomes visible as soon as the incoming animation starts.
        setNextViewVisibility(0);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, animation);
            return;
        }
        this.mAnimIsRunning = false;
        if (this.mAdapter != null) {
            // After the slide, the current view is rebound to the index the next view showed.
            // Hiding the next view then leaves the same entry on screen.
            setData(this.mCurrItemView, this.mAdapter.getCurrentIndex());
        }
        setNextViewVisibility(4);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, animation);
        }
    }

    public void initialSearchWordTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Binds the current entry with no animation and reports it with false. The first rolling
        // tick is posted one interval later. mAdapter is dereferenced without a check, so callers
        // must ensure it is set, as start does.
        if (this.mAdapter.getCurrentItem() != null) {
            setData(this.mCurrItemView, this.mAdapter.getCurrentIndex());
            if (this.mOnItemShowListener != null) {
                this.mOnItemShowListener.call(this.mAdapter.getCurrentIndex(), false);
            }
        }
        TaskBridge.getDispatcher().postDelayed(this.mUIRunnable, this.mAdapter.getInterval());
    }

    /**
     * One shared Runnable instance is used for every postDelayed and removeCallbacks call.
     * Removing it therefore cancels all pending ticks of this view.
     */
    public Runnable mUIRunnable;

    public void setNextViewVisibility(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, i);
            return;
        }
        ViewUtils.setVisibilityValue(this.mNextItemView, i);
    }

    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        if (this.mAdapter != null && this.mAdapter.getDataCount() != 0) {
            // Example: a non-looping adapter, or one with a single entry, binds entry 0 and
            // reports (0, false) without setting mIsRunning. With 3 looping entries and the view
            // idle, rolling begins.
            if (this.mAdapter.isLoop() && this.mAdapter.getDataCount() > 1) {
                // Calling start while already running does nothing, which prevents double posting
                // of mUIRunnable.
                if (!this.mIsRunning) {
                    this.mIsRunning = true;
                    stopScrollTask();
                    if (this.mEnableRandomPosition && this.mAdapter.isResetOnChange()) {
                        // The adapter's reset flag is cleared before the random jump, so later
                        // starts keep the current position until the adapter sets the flag again.
                        this.mAdapter.setResetOnChange(false);
                        randomPosition();
                    }
                    initialSearchWordTask();
                }
            } else {
                setData(this.mCurrItemView, 0);
                if (this.mOnItemShowListener != null) {
                    this.mOnItemShowListener.call(0, false);
                }
            }
        }
    }

    public void startRollingNext(boolean withoutAnimation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, withoutAnimation);
            return;
        }
        // A non-looping adapter pauses instead of rolling. mAdapter must be non-null here.
        if (!this.mAdapter.isLoop()) {
            pause();
            return;
        }
        stopScrollTask();
        // mIsRunning is not set here, so the posted tick only rolls if the view is already
        // running.
        TaskBridge.getDispatcher().postDelayed(this.mUIRunnable, withoutAnimation ? 0L : this.mAdapter.getInterval());
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        super.onAttachedToWindow();
        // Attaching to a window starts rolling, which makes setAdapter before attach the order
        // that takes effect.
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        super.onDetachedFromWindow();
        // Detaching pauses, so no ticks or animations run for a view that is off screen.
        pause();
    }

    public void pause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // Only a running view is stopped. A paused view is left alone, and a static single entry
        // never had a task posted.
        if (this.mIsRunning) {
            this.mIsRunning = false;
            stopScrollTask();
        }
    }

    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        pause();
        // Unlike pause alone, this also zeroes the loop count, so a later start counts passes from
        // scratch.
        this.mLoopCount = 0;
    }

    public void registerSkinObserver(@Nullable AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6007, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, attrs);
            return;
        }
        // Applied in the constructor before initAttributes and init, using the same attrs.
        SkinHelper.applySkinAttrs(this, attrs);
    }
}
