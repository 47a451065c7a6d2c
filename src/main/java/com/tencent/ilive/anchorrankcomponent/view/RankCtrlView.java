/*
 * Shows a list of anchor rank entries one at a time as scrolling marquee text inside a
 * ViewFlipper, and tells a listener which background and visibility to use. addAnchorRank replaces
 * the flipper's children with one marquee view per item and starts the first one. When a marquee
 * finishes scrolling, a flip to the next child is posted two seconds later. The in-animation's end
 * then starts the new child's marquee, sets its background and reports its exposure once per
 * anchorId, while the out-animation's end resets the child that left. clear() nulls the context
 * and flipper, and the early returns on null then make later callbacks do nothing.
 */
package com.tencent.ilive.anchorrankcomponent.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.anchorrankcomponent.AnchorRankIds;
import com.tencent.ilive.anchorrankcomponent.AnchorRankIdsC;
import com.tencent.ilive.anchorrankcomponent.AnchorRankIdsB;
import com.tencent.ilive.anchorrankcomponent_interface.model.AnchorRankData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RankCtrlView extends FrameLayout implements HandlerUtils.HandlerTarget {
    private static final String TAG = "RankCtrlView";
    private ViewFlipper mFlipper;

    private View mRootLayout;
    private RankCtrlListener rankCtrlListener;
    private RankMarqueeTextView mCurRankMarqueeTextView;
    /**
     * True from the moment the first item's marquee starts until stopAnimation; it keeps
     * addAnchorRank from restarting a cycle that is already running.
     */
    private volatile boolean hasRun;
    private DataReporter mDataReporter;
    private LogInterface mLogger;
    private ArrayList<AnchorRankData> curRankDataList = new ArrayList<>();
    private Context mContext;
    /**
     * Item now on screen, set both by startAnimation and by the in-animation end; it is what
     * getCurRankData returns.
     */
    private volatile AnchorRankData curRankData;
    private Map<String, Boolean> hasReportedDataMap = new HashMap<>();
    /**
     * AnchorIds already reported as seen. Neither addAnchorRank nor clear empties it, so an anchor
     * is reported at most once per view instance, even across list refreshes.
     */
    private Set<String> hasReportedDataSet = new HashSet<>();

    /**
     * Posted by startAnimationInternal to move the flipper one child forward; showNext wraps from
     * the last child to the first.
     */
    private Runnable mShowNextViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFlipper != null) {
                // With a single item, showNext lands on the same child, so it is reset first to
                // let its marquee play again from the start.
                if (curRankDataList.size() == 1) {
                    RankMarqueeTextView rankMarqueeTextView = (RankMarqueeTextView) mFlipper.getChildAt(0);
                    if (rankMarqueeTextView != null) {
                        rankMarqueeTextView.reset();
                    }
                }
                mFlipper.showNext();
                mLogger.d(TAG, "mShowNextViewRunnable showNext");
            }
        }
    };

    public interface RankCtrlListener {
        void setRankBackground(Drawable drawable);

        void onRankVisibilityChanged(int visibility);
    }


    /**
     * Runs when a child finishes sliding in, which makes that child the active one for marquee,
     * background and reporting.
     */
    private Animation.AnimationListener mInAniListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            int curIndex = mFlipper.getDisplayedChild();
            mLogger.d(TAG, "mInAniListener onAnimationStart curIndex = " + curIndex);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (mFlipper == null) {
                return;
            }
            RankMarqueeTextView currentView = (RankMarqueeTextView) mFlipper.getCurrentView();
            if (currentView == null) {
                return;
            }

            mCurRankMarqueeTextView = currentView;
            int curIndex = mFlipper.getDisplayedChild();
            mLogger.d(TAG, "mInAniListener onAnimationEnd curIndex = " + curIndex);

            // The flipper's children are built in the same order as curRankDataList, so the
            // displayed child index selects the matching data item.
            curRankData = curRankDataList.get(curIndex);

            if (rankCtrlListener != null) {
                Drawable bgDrawable;
                // Highlighted items get the alternate background drawable and all others the
                // normal one.
                if (curRankDataList.get(curIndex).highlighted) {
                    bgDrawable = ContextCompat.getDrawable(mContext, AnchorRankIds.itemLayoutAltId);
                } else {
                    bgDrawable = ContextCompat.getDrawable(mContext, AnchorRankIds.itemLayoutId);
                }
                rankCtrlListener.setRankBackground(bgDrawable);
            }
            // Starting the marquee here, after the flip, means the next flip is scheduled only
            // when this text has finished scrolling.
            currentView.startFor0();
            // The anchorId is added to the set only when a reporter exists, so a missing reporter
            // does not use up the one exposure report.
            if (!hasReportedDataSet.contains(curRankData.anchorId)) {
                if (mDataReporter != null) {
                    hasReportedDataSet.add(curRankData.anchorId);
                    mDataReporter.createExtendedBuilder().setPage("room_page").setPageDesc("直播间").setModule("anchor_list").setModuleDesc("主播榜单").setActType("view").setActTypeDesc("主播榜入口曝光")
                            .addKeyValue("zt_str1", curRankData.reportStr1)
                            .addKeyValue("zt_str2", curRankData.reportStr2)
                            .send();
                } else {
                    mLogger.e(TAG, "mDataReporter == null!!!");
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Runs when the old child finishes sliding out, and resets that child so it starts clean the
     * next time it is shown.
     */
    private Animation.AnimationListener mOutAniListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            int curIndex = mFlipper.getDisplayedChild();
            mLogger.d(TAG, "mOutAniListener onAnimationStart curIndex = " + curIndex);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (mFlipper == null) {
                return;
            }
            int curIndex = mFlipper.getDisplayedChild();
            mLogger.d(TAG, "mOutAniListener onAnimationEnd curIndex = " + curIndex);

            // The outgoing child is the one just before the displayed index, with wraparound: with
            // three items and index 0 shown, lastIndex becomes 2.
            int lastIndex = curIndex - 1;
            if (lastIndex < 0) {
                lastIndex = curRankDataList.size() - 1;
            }
            RankMarqueeTextView lastView = (RankMarqueeTextView) mFlipper.getChildAt(lastIndex);
            if (lastView != null) {
                lastView.reset();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Each marquee view calls this when its scroll completes, which is what drives the flip cycle
     * forward.
     */
    public RankMarqueeTextView.MarqueeCompleteListener mMarqueeListener = new RankMarqueeTextView.MarqueeCompleteListener() {

        @Override
        public void onMarqueeComplete() {
            if (mFlipper == null) {
                return;
            }
            startAnimationInternal();
        }
    };

    public RankCtrlView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public RankCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public RankCtrlView(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        mContext = context;
        initViews();
    }

    public void setDataReporter(DataReporter dataReporter) {
        this.mDataReporter = dataReporter;
    }

    public void setLogger(LogInterface logger) {
        mLogger = logger;
    }

    public void setRankCtrlListener(RankCtrlListener rankCtrlListener) {
        this.rankCtrlListener = rankCtrlListener;
    }

    /**
     * Builds one marquee label: a single line of white 10sp text, no ellipsis, a 30dp minimum
     * width and vertically centered. It is focusable, and setSingleLine is needed for the text to
     * scroll instead of wrapping.
     */
    private RankMarqueeTextView createRankMarqueeTextView() {
        RankMarqueeTextView newMarqTextView = new RankMarqueeTextView(mContext);
        LinearLayout.LayoutParams marqParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        marqParam.gravity = Gravity.CENTER;
        newMarqTextView.setLayoutParams(marqParam);
        newMarqTextView.setGravity(Gravity.CENTER_VERTICAL);
        newMarqTextView.setMinWidth(DisplayUtils.dip2px(mContext, 30.0F));    //设置有效最小宽度
        newMarqTextView.setEllipsize(null);
        newMarqTextView.setSingleLine();
        newMarqTextView.setFocusable(true);
        newMarqTextView.setFocusableInTouchMode(true);
        newMarqTextView.setTextColor(Color.parseColor("#ffffff"));
        newMarqTextView.setTextSize(10);
        return newMarqTextView;
    }

    /**
     * Inflates the layout into this view and attaches the two animation listeners. This relies on
     * the inflated flipper having both an in and an out animation set.
     */
    private void initViews() {
        if (mContext == null) {
            return;
        }
        mRootLayout = LayoutInflater.from(mContext).inflate(AnchorRankIdsC.stubLayoutAltId, this, true);
        mFlipper = mRootLayout.findViewById(AnchorRankIdsB.marqueeViewId);
        mFlipper.getInAnimation().setAnimationListener(mInAniListener);
        mFlipper.getOutAnimation().setAnimationListener(mOutAniListener);
    }


    /**
     * Removing the pending runnable before posting keeps only one flip scheduled, even if several
     * completion callbacks come in. The early return stops new flips after clear().
     */
    private void startAnimationInternal() {
        if (mContext == null) {
            return;
        }
        //全部显示结束 -> 重新赋值翻转动画
        HandlerUtils.removeCallbacks(this, mShowNextViewRunnable);
        HandlerUtils.postDelayed(this, mShowNextViewRunnable, 2000);//延时2s
    }

    /**
     * Replaces everything shown with rankDataList. The running cycle is stopped and the old
     * children removed before the new ones are built, so old callbacks do not mix with new items.
     * An empty list hides the view through the listener and leaves the stored list unchanged.
     */
    public void addAnchorRank(ArrayList<AnchorRankData> rankDataList) {
        if (mFlipper == null) {
            return;
        }
        mLogger.i(TAG, "addAnchorRank stopAnimation removeAllViews");
        stopAnimation();
        mFlipper.removeAllViews();

        if (rankDataList.size() == 0) {
            mLogger.i(TAG, "addAnchorRank rankDataList.size() == 0");
            if (rankCtrlListener != null) {
                rankCtrlListener.onRankVisibilityChanged(View.GONE);
            }
            return;
        }

        for (AnchorRankData rankData : rankDataList) {
            RankMarqueeTextView rankMarqueeTextView = createRankMarqueeTextView();
            rankMarqueeTextView.setText(rankData.text);
            rankMarqueeTextView.setSingleLine(true);
            rankMarqueeTextView.setOnMarqueeCompleteListener(mMarqueeListener);

            // Text narrower than 58dp is centered in both directions, so short entries sit in the
            // middle instead of against the left edge.
            if (rankMarqueeTextView.getTextWidth() < DisplayUtils.dip2px(mFlipper.getContext(), 58.0F)) {
                rankMarqueeTextView.setGravity(Gravity.CENTER);
            }
            mFlipper.addView(rankMarqueeTextView);
            // The cast works because the flipper is a FrameLayout: addView swaps the LinearLayout
            // params set in createRankMarqueeTextView for FrameLayout ones.
            FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) rankMarqueeTextView.getLayoutParams();
            fp.gravity = Gravity.CENTER_VERTICAL;
            rankMarqueeTextView.setLayoutParams(fp);
        }

        mLogger.i(TAG, "addAnchorRank add rank");
        // The list is stored by reference after the children are built, and the animation
        // listeners index into it by child position.
        curRankDataList = rankDataList;
        if (null != this.rankCtrlListener) {
            this.rankCtrlListener.onRankVisibilityChanged(View.VISIBLE);
        }
        // stopAnimation above always clears hasRun, so this branch is taken on every non-empty
        // refresh.
        if (!hasRun) {
            mLogger.i(TAG, "addAnchorRank startAnimation");
            startAnimation();
        }
    }

    /**
     * Starts the first cycle on the current child only when nothing is running and the flipper has
     * a child. It starts the child's marquee, reports it if not yet reported and applies its
     * background. Data is read at index 0 because the children are rebuilt from that position in
     * addAnchorRank.
     */
    public void startAnimation() {
        if (mContext == null) {
            return;
        }
        if (!hasRun && mFlipper != null && mFlipper.getCurrentView() != null) {
            RankMarqueeTextView rankMarqueeTextView = (RankMarqueeTextView) mFlipper.getCurrentView();
            if (null != rankMarqueeTextView) {
                mCurRankMarqueeTextView = rankMarqueeTextView;
                rankMarqueeTextView.startFor0();

                curRankData = curRankDataList.get(0);
                hasRun = true;

                if (!hasReportedDataSet.contains(curRankData.anchorId)) {
                    if (mDataReporter != null) {
                        hasReportedDataSet.add(curRankData.anchorId);
                        mDataReporter.createExtendedBuilder().setPage("room_page").setPageDesc("直播间").setModule("anchor_list").setModuleDesc("主播榜单").setActType("view").setActTypeDesc("主播榜入口曝光")
                                .addKeyValue("zt_str1", curRankData.reportStr1)
                                .addKeyValue("zt_str2", curRankData.reportStr2)
                                .send();
                    } else {
                        mLogger.e(TAG, "mDataReporter == null!!!");
                    }
                }

                // The first item's background, highlighted or normal, is applied here.
                if (rankCtrlListener != null) {
                    Drawable bgDrawable = ContextCompat.getDrawable(mContext, curRankDataList.get(0).highlighted
                            ? AnchorRankIds.itemLayoutAltId : AnchorRankIds.itemLayoutId);
                    rankCtrlListener.setRankBackground(bgDrawable);
                }
            }
        }
    }


    /**
     * Cancels the pending flip, halts the active marquee and clears hasRun, so the next
     * startAnimation begins a new cycle.
     */
    public void stopAnimation() {
        HandlerUtils.removeCallbacks(this, mShowNextViewRunnable);
        if (null != mCurRankMarqueeTextView) {
            mCurRankMarqueeTextView.stop();
        }
        if(mFlipper != null) {
            mFlipper.stopFlipping();
        }
        hasRun = false;
    }

    public AnchorRankData getCurRankData() {
        return curRankData;
    }

    public boolean isHasRun() {
        return hasRun;
    }

    /**
     * After this the view cannot restart. The null context makes startAnimation and
     * startAnimationInternal return early, and the null flipper makes the listeners and the flip
     * runnable do nothing.
     */
    public void clear() {
        stopAnimation();
        mContext = null;
        mRootLayout = null;
        mFlipper = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Stops the cycle and drops every callback posted for this view, so no delayed flip runs after
     * detach.
     */
    @Override
    public void onDetachedFromWindow() {
        clear();
        HandlerUtils.removeAllCallbacks(this);
        super.onDetachedFromWindow();
    }
}
