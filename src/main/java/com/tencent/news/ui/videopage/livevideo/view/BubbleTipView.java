/*
 * Shows a live video item's like count as a bubble label, polling for it every five seconds and
 * keeping every attached view with the same pid in step. startLoopFetchBubbleCount schedules a
 * timer task that calls fetchBubbleClickCount, whose result goes to updateTipMulti; that posts up
 * to five one-second steps through updateTipMultiOnce, each ending in setBubbleCount.
 * setBubbleCount publishes the new count on RxBus, and other attached views with an equal
 * non-empty pid apply it. A PauseResumeSubscriber pauses and resumes polling, while detaching
 * cancels the timer and drops both subscriptions. setPid and setArticleType should be set before
 * polling starts, since each tick reads them.
 */
package com.tencent.news.ui.videopage.livevideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.text.SafeTextView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.functions.Action1;

public class BubbleTipView extends SafeTextView {
    private static final String TAG = "BubbleTipView";
    private PauseResumeSubscriber lifeCycle;
    private String mArticleType;

    @Nullable
    private View mContainer;
    /**
     * Last count put on screen; setBubbleCount only ever raises it, so a lower or equal count from
     * a poll or event is ignored.
     */
    private long mCount;
    private String mFetchTaskId;
    private String mPid;
    /**
     * A single event object is reused for every publish, so receivers can spot this view's own
     * event by identity.
     */
    private BubbleEvent event = new BubbleEvent();
    private SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
    /**
     * The first animated update jumps straight to the target instead of stepping up from zero.
     */
    private boolean isFirstUpdate = true;

    public static class BubbleEvent {
        public long count;
        public String pid;

        public BubbleEvent() {
        }

        public long getCount() {
            return this.count;
        }

        public String getPid() {
            return this.pid;
        }
    }

    public BubbleTipView(@NonNull Context context) {
        super(context);
        this.mCount = 0L;
        init(null);
    }

    public BubbleTipView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mCount = 0L;
        init(attributeSet);
    }

    public BubbleTipView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mCount = 0L;
        init(attributeSet);
    }

    private void bindLifeCycle() {
        // Binds at most once, so repeated starts do not stack lifecycle observers.
        if (this.lifeCycle != null) {
            return;
        }
        this.lifeCycle = new PauseResumeSubscriber(getContext(), new Function0() {
            @Override
            public final Object invoke() {
                Unit result;
                result = BubbleTipView.this.resumeLoopFetch();
                return result;
            }
        }, new Function0() {
            @Override
            public final Object invoke() {
                Unit result;
                result = BubbleTipView.this.pauseLoopFetch();
                return result;
            }
        });
        this.lifeCycle.subscribe();
    }

    private void init(@Nullable AttributeSet attributeSet) {
        if (attributeSet != null) {
            SkinHelper.applySkinAttrs(this, attributeSet);
        }
        FontRenderApplyKt.applyTextFont(this);
    }

    private void postUpdateBubbleCount(long j) {
        BubbleEvent bubbleEvent = this.event;
        bubbleEvent.count = j;
        bubbleEvent.pid = this.mPid;
        RxBus.getDefault().publish(this.event);
    }

    private void resetTimerTask() {
        // An empty id means no task is scheduled, so there is nothing to cancel.
        if (TextUtils.isEmpty(this.mFetchTaskId)) {
            return;
        }
        TimerTaskManager.getInstance().cancel(this.mFetchTaskId);
        this.mFetchTaskId = null;
    }

    public void bindContainer(View view) {
        this.mContainer = view;
    }

    public void fetchBubbleClickCount(String str, String str2) {
        // A loaded count always starts a fresh animation at step 0.
        LiveBubbleLikeApi.fetchLikeCount(str, str2, new Action1<Long>() {
            @Override
            public void call(Long l) {
                onBubbleCountLoaded(l);
            }

            public void onBubbleCountLoaded(Long l) {
                BubbleTipView.this.updateTipMulti(l.longValue(), 0);
            }
        });
    }

    public long getBubbleShowingCount() {
        return this.mCount;
    }

    private Unit resumeLoopFetch() {
        // Only restarts polling when no task is pending; pauseLoopFetch clears the id, so a resume
        // after a pause starts a new timer.
        if (this.mFetchTaskId == null) {
            startLoopFetchBubbleCount();
            return null;
        }
        return null;
    }

    private Unit pauseLoopFetch() {
        resetTimerTask();
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.subscriptionHelper.subscribe(BubbleEvent.class, new Action1() {
            @Override
            public void call(Object obj) {
                onBubbleEventReceived((BubbleEvent) obj);
            }

            public void onBubbleEventReceived(BubbleEvent bubbleEvent) {
                // Skips this view's own published event, which would otherwise come straight back,
                // and events for another or empty pid.
                if (bubbleEvent == null || bubbleEvent == BubbleTipView.this.event || !StringUtil.isEqualNonEmpty(bubbleEvent.pid, BubbleTipView.this.mPid)) {
                    return;
                }
                BubbleTipView.this.setBubbleCount(bubbleEvent.count);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.subscriptionHelper.clearSubscription();
        // Stops polling when the view leaves the window; updateTipMulti also refuses to run while
        // detached.
        resetTimerTask();
        PauseResumeSubscriber pauseResumeSubscriber = this.lifeCycle;
        if (pauseResumeSubscriber != null) {
            pauseResumeSubscriber.unsubscribe();
        }
    }

    public void setArticleType(String str) {
        this.mArticleType = str;
    }

    public void setBubbleCount(long j) {
        // Counts that do not exceed the shown value are dropped, which keeps the display monotonic
        // across polls and peer events.
        if (j <= getBubbleShowingCount()) {
            return;
        }
        if (j > 0) {
            ViewUtils.setViewVisible(this.mContainer, true);
            setVisibility(0);
            // Publishing happens before mCount is updated; peers receiving it apply it through
            // their own setBubbleCount.
            postUpdateBubbleCount(j);
            this.mCount = j;
            ViewUtils.setText(this, StringUtil.formatLongCount(j));
            return;
        }
        ViewUtils.setViewVisible(this.mContainer, false);
        setVisibility(8);
    }

    public void setDefaultText(String str) {
        ViewUtils.setViewVisible(this.mContainer, true);
        setVisibility(0);
        ViewUtils.setText(this, str);
    }

    public void setPid(String str) {
        this.mPid = str;
    }

    public void startLoopFetchBubbleCount() {
        resetTimerTask();
        // Runs at once and then every 5000 ms; any earlier task is cancelled first so only one
        // poll loop exists.
        this.mFetchTaskId = TimerTaskManager.getInstance().scheduleTimerTask(new Runnable() {
            @Override
            public void run() {
                BubbleTipView.this.fetchBubbleClickCount(BubbleTipView.this.mPid, BubbleTipView.this.mArticleType);
            }
        }, 0L, 5000L, false);
        bindLifeCycle();
    }

    public void updateTipMulti(long j, int i) {
        // Step index must stay in 0..4, so one target is reached in at most five steps, posted one
        // second apart.
        if (j <= 0 || i >= 5 || i < 0 || !ViewCompat.isAttachedToWindow(this)) {
            return;
        }
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A true result ends the chain; false schedules the next step with the index
                // raised by one.
                if (BubbleTipView.this.updateTipMultiOnce(j, 5, i)) {
                    return;
                }
                BubbleTipView.this.updateTipMulti(j, i + 1);
            }
        }, 1000L);
    }

    // Moves the shown count one step toward the target; returns true once no further step is needed.
    public boolean updateTipMultiOnce(long j, int i, int i2) {
        // With i as the step total and i2 the current step, running out of steps means stopping.
        if (i2 >= i) {
            return true;
        }
        if (this.isFirstUpdate) {
            this.isFirstUpdate = false;
            setBubbleCount(j);
            return true;
        }
        long bubbleShowingCount = getBubbleShowingCount();
        if (j <= bubbleShowingCount) {
            return true;
        }
        // Splits the remaining gap over the steps left: target 1000, shown 500, step 0 of 5 gives
        // 500 / 5 = 100, so 600 is shown; later steps give 700, 800, 900 and 1000.
        long j2 = (j - bubbleShowingCount) / (i - i2);
        // A gap smaller than the steps left, such as 3 over 5, rounds to zero, so the target is
        // set in one jump.
        if (j2 == 0) {
            setBubbleCount(j);
            return true;
        }
        setBubbleCount(bubbleShowingCount + j2);
        return false;
    }
}
