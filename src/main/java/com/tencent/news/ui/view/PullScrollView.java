/*
 * Lets the user drag a frame layout's content past its top or bottom limit, then animates it back
 * once the finger lifts. dispatchTouchEvent tracks one active pointer, takes over the gesture once
 * it passes the touch slop and scrolls by half of each finger movement. On release it hands the
 * scroll position to RollBackController and starts a Handler loop that moves the view one frame
 * about every 15 ms. onMeasure supplies the bottom limit, mMaxUnScrollY, which both the release
 * check and the controller read. Every constructor and method first asks PatchRedirectCenter for a
 * redirector and, when one exists, delegates to it instead of running its own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;

public class PullScrollView extends FrameLayout {
    /**
     * Values of mState: idle; DOWN from a press until the drag passes the slop; MOVE while this
     * view scrolls itself; ROLL while the roll back runs.
     */
    private static final int STATE_DOWN = 1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_MOVE = 2;
    private static final int STATE_ROLL = 3;
    /**
     * Shared by all instances and read once in the static block from the application context, not
     * from each view's own context.
     */
    private static int mTouchSlop;
    private int mActivePointerId;
    /**
     * Scroll position recorded at release and after each animation frame; start() copies it into
     * startY, so it must be written before start() is called.
     */
    private int mCurrScrolledY;
    private Handler mHandler;
    private float mLastY;
    /**
     * Largest scrollY that needs no roll back. While it is 0, onMeasure measures the children
     * again and recomputes it; a negative value is clamped to 0 on release.
     */
    private int mMaxUnScrollY;
    private RollBackController mRollBackController;
    private int mState;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31729, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
        } else {
            mTouchSlop = ViewConfiguration.get(AppUtil.getAppContext()).getScaledTouchSlop();
        }
    }

    public PullScrollView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31729, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Creates the handler and the controller, which every release and roll back after this
        // relies on.
        init();
    }

    public PullScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31729, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public PullScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31729, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31729, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Animates the roll back in frames of about 15 ms until the end time is reached.
        this.mHandler = new Handler() {
            {
                IPatchRedirector handlerRedirector = PatchRedirectCenter.getRedirector(31727, (short) 1);
                if (handlerRedirector != null) {
                    handlerRedirector.redirect((short) 1, this, PullScrollView.this);
                }
            }

            @Override
            public void handleMessage(Message message) {
                IPatchRedirector handlerRedirector = PatchRedirectCenter.getRedirector(31727, (short) 2);
                if (handlerRedirector != null) {
                    handlerRedirector.redirect((short) 2, this, message);
                    return;
                }
                // Time left in the roll back; a message that arrives after the end time stops the
                // loop without moving the view.
                long elapsedRealtime = RollBackController.getEndTime(PullScrollView.this.mRollBackController) - SystemClock.elapsedRealtime();
                if (elapsedRealtime <= 0) {
                    return;
                }
                // Last frame: jump straight to the end point. That is startY minus distance when
                // scrolled past the bottom limit (startY > 0), otherwise startY plus distance.
                // With startY 300, limit 200 and distance 100 the view lands on 200; with startY
                // -60 it lands on 0.
                if (elapsedRealtime < 15) {
                    if (RollBackController.getStartY(PullScrollView.this.mRollBackController) > 0) {
                        PullScrollView pullScrollView = PullScrollView.this;
                        pullScrollView.scrollToNewY(RollBackController.getStartY(pullScrollView.mRollBackController) - RollBackController.getDistance(PullScrollView.this.mRollBackController));
                        return;
                    }
                    PullScrollView pullScrollView2 = PullScrollView.this;
                    pullScrollView2.scrollToNewY(RollBackController.getStartY(pullScrollView2.mRollBackController) + RollBackController.getDistance(PullScrollView.this.mRollBackController));
                    return;
                }
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                // Intermediate frame: the eased offset for the remaining time is added to the
                // fixed startY, so each frame sets an absolute position rather than stepping from
                // the previous one.
                PullScrollView.this.mCurrScrolledY = PullScrollView.this.scrollToNewY(RollBackController.getStartY(PullScrollView.this.mRollBackController) + PullScrollView.this.mRollBackController.getScrollOffset(elapsedRealtime));
                // Delay to the next 15 ms slot, measured from this frame's start; if the frame
                // took longer than one slot, whole slots are added until the delay is no longer
                // negative.
                long elapsedRealtime3 = (elapsedRealtime2 + 15) - SystemClock.elapsedRealtime();
                while (elapsedRealtime3 < 0) {
                    elapsedRealtime3 += 15;
                }
                sendMessageDelayed(obtainMessage(0), elapsedRealtime3);
            }
        };
        this.mRollBackController = new RollBackController();
    }

    private int scrollToNewY(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31729, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this, i);
        }
        scrollTo(0, i);
        return i;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31729, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, motionEvent);
        }
        // Masked action codes: 0 down, 1 up, 2 move, 3 cancel, 5 secondary pointer down, 6
        // secondary pointer up. Other actions only pass through to the children.
        int action = motionEvent.getAction() & 255;
        // Index of the pointer that takes over when the active one lifts: 1 if index 0 lifted,
        // otherwise 0.
        int i = 0;
        if (action != 0) {
            if (action != 1 && action != 3) {
                if (action != 2) {
                    if (action != 5) {
                        if (action == 6) {
                            int actionIndex = MotionEventCompat.getActionIndex(motionEvent);
                            if (MotionEventCompat.getPointerId(motionEvent, actionIndex) == this.mActivePointerId) {
                                if (actionIndex == 0) {
                                    i = 1;
                                }
                                this.mLastY = MotionEventCompat.getY(motionEvent, i);
                                this.mActivePointerId = MotionEventCompat.getPointerId(motionEvent, i);
                            }
                        }
                    } else {
                        // The new finger becomes the active pointer and resets the drag baseline,
                        // and the state returns to DOWN, so it must pass the slop again before
                        // scrolling.
                        this.mState = 1;
                        int actionIndex2 = MotionEventCompat.getActionIndex(motionEvent);
                        this.mActivePointerId = MotionEventCompat.getPointerId(motionEvent, actionIndex2);
                        this.mLastY = MotionEventCompat.getY(motionEvent, actionIndex2);
                    }
                } else {
                    // Only moves whose action-index pointer is the active one are handled, yet the
                    // position read is that of pointer index 0.
                    if (MotionEventCompat.getPointerId(motionEvent, MotionEventCompat.getActionIndex(motionEvent)) == this.mActivePointerId) {
                        float y = motionEvent.getY();
                        // mLastY is not updated while DOWN, so the delta builds up from the press:
                        // a press at 500 moved to 480 gives 20, which at or above the slop
                        // switches to MOVE and scrolls by 10.
                        int i2 = (int) (this.mLastY - y);
                        int i3 = this.mState;
                        if (i3 == 1 && Math.abs(i2) >= mTouchSlop) {
                            this.mState = 2;
                            // The same event is sent to the children as a cancel, so they drop the
                            // gesture this view now owns.
                            motionEvent.setAction(3);
                            super.dispatchTouchEvent(motionEvent);
                        }
                        if (this.mState == 2) {
                            this.mLastY = y;
                            // Half of the finger movement gives the drag resistance; integer
                            // division drops odd remainders, so a 1-pixel move scrolls nothing.
                            scrollBy(0, i2 / 2);
                        }
                    }
                    // Move events are always consumed here; apart from the one cancel above, they
                    // never reach the children.
                    return true;
                }
            } else {
                // On release or cancel, anything above the top (scrollY < 0) or past the bottom
                // limit is animated back. The limit is clamped to 0 first so that content shorter
                // than the view still rolls back to 0.
                int scrollY = getScrollY();
                this.mCurrScrolledY = scrollY;
                if (this.mMaxUnScrollY < 0) {
                    this.mMaxUnScrollY = 0;
                }
                if (scrollY < 0 || scrollY > this.mMaxUnScrollY) {
                    this.mState = 3;
                    // mCurrScrolledY was set above, before start() reads it as the start position;
                    // the empty message then starts the handler loop.
                    this.mRollBackController.start(scrollY);
                    this.mHandler.sendEmptyMessage(0);
                } else {
                    this.mState = 0;
                }
            }
        } else {
            // A new press stops any running roll back, leaving the content wherever the animation
            // had reached.
            this.mHandler.removeMessages(0);
            this.mState = 1;
            this.mActivePointerId = MotionEventCompat.getPointerId(motionEvent, 0);
            this.mLastY = motionEvent.getY();
        }
        // Press, pointer changes and release still reach the children normally.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onMeasure(int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31729, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        // An at-most mode with a very large size, so children measure at their full content height
        // instead of being limited to this view.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE);
        // Children are measured only while the limit is 0; otherwise the last measured size is
        // kept, so content changes do not alter the limit until it returns to 0.
        if (this.mMaxUnScrollY == 0) {
            super.onMeasure(i, makeMeasureSpec);
            int measuredHeight = getMeasuredHeight();
            int size = View.MeasureSpec.getSize(i2);
            // How far the content can scroll beyond the view, plus an extra margin from resources;
            // content 2000 high in a 1600 spec with a 40 margin gives 440.
            this.mMaxUnScrollY = (measuredHeight - size) + DimenUtils.getDimen(ResourceIds.pull_scroll_extra_height);
            if (this.mMaxUnScrollY < 0) {
                // Content shorter than the view: the view takes the spec height so it still fills
                // its slot.
                setMeasuredDimension(getMeasuredWidth(), size);
                return;
            }
            return;
        }
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Holds the parameters of one roll back; start() fills them from the release position, and the
     * handler reads them through the static accessors on each frame.
     */
    public class RollBackController {
        public int distance;
        public long endTime;
        public int duration;
        public int startY;

        public RollBackController() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31728, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, PullScrollView.this);
            }
        }

        // Cubic easing driven by the time that remains until the roll back ends.
        public int getScrollOffset(long j) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31728, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3, this, j);
            }
            float f;
            // j is the time left. t is -(j+1)/duration, so f2 is 1 minus its cube: near 0 at the
            // start and 1 at the end, fast at first and then slowing. With duration 350 and j 174,
            // t is -0.5, f2 is 0.875, and a distance of 100 gives 87.
            float t = (1.0f - ((((float) j) + 1.0f) / ((float) this.duration))) - 1.0f;
            float f2 = (t * t * t) + 1.0f;
            // A positive startY must scroll back up toward the limit, so the offset is negated.
            if (this.startY > 0) {
                f = f2 * -1.0f;
            } else {
                f = f2;
            }
            return (int) (f * ((float) this.distance));
        }

        public void start(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31728, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, i);
                return;
            }
            // Duration is three times the overshoot, capped at 350 ms: a release at -60 gives 180
            // ms, and one at 300 gives 350 ms.
            int abs = Math.abs(i);
            int i2 = abs * 3;
            this.duration = i2 > 350 ? 350 : i2;
            if (i > 0) {
                // Past the bottom, only the part beyond mMaxUnScrollY is rolled back, so a release
                // at 300 with limit 200 gives distance 100. Above the top, the whole overshoot
                // returns to 0.
                this.distance = abs > PullScrollView.this.mMaxUnScrollY ? abs - PullScrollView.this.mMaxUnScrollY : abs;
            } else {
                this.distance = abs;
            }
            this.endTime = SystemClock.elapsedRealtime() + ((long) this.duration);
            this.startY = PullScrollView.this.mCurrScrolledY;
        }

        /**
         * Static accessors the handler uses to read the fields on each frame.
         */
        public static int getDistance(RollBackController rollBackController) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31728, (short) 6);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 6, rollBackController);
            }
            return rollBackController.distance;
        }

        public static long getEndTime(RollBackController rollBackController) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31728, (short) 4);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 4, rollBackController);
            }
            return rollBackController.endTime;
        }

        public static int getStartY(RollBackController rollBackController) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31728, (short) 5);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 5, rollBackController);
            }
            return rollBackController.startY;
        }
    }
}
