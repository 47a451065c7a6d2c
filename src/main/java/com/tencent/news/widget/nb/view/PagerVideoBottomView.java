/*
 * A vertical layout under a playing video that first shows an item's content block, then swaps to
 * a bottom bar that cycles through comments. onVideoStart posts a runnable on the TaskBridge
 * dispatcher that fires after 4000 ms. It hides the content block, shows the bottom bar, and then
 * either shows the first comment or hides the comment view when there is no data. Each swap runs
 * the out animation, whose end sets the new avatar and text and starts the in animation, whose end
 * posts the update runnable again after 2000 ms, forming a loop. onPause, onResume, setData and
 * release cancel or repost these runnables.
 */
package com.tencent.news.widget.nb.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.view.VideoPlayingTipView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.attitude.CubicBezierInterpolator;

import java.util.List;

public class PagerVideoBottomView extends LinearLayout {
    private static final String TAG = "PagerVideoBottomView";
    /**
     * Delay in ms between comment swaps and before onResume restarts them; onVideoStart waits
     * twice this, 4000 ms, before showing the bottom bar.
     */
    private static final int DELAY_TIME = 2000;
    private AsyncImageView mHeaderView;
    private TextView mTvComment;
    private AnimatorSet outSet;
    private AnimatorSet inSet;
    private Runnable updateRunnable;
    private Runnable showTitleRunnable;
    /**
     * Each entry is one comment slot, and only index 0 of each array is ever displayed; both
     * runnables read this list when they fire.
     */
    private List<Comment[]> mData;
    /**
     * Index into mData of the comment currently shown; wraps to 0 after the last entry.
     */
    private int currentPos = 0;
    private VideoPlayingTipView playingTipView;
    private View mLiveIcon;

    private View mInnerLiveIcon;

    private View mCommentView;
    private VideoBottomConentLayout videoBottomConentLayout;

    private View mBottomLayout;

    public PagerVideoBottomView(Context context) {
        super(context);
        initView();
    }

    public PagerVideoBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PagerVideoBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Built once and reused; slides the comment view from 30 px below up to its resting place over
     * 300 ms, without animating alpha.
     */
    private AnimatorSet getAnimationInSet() {
        if (inSet == null) {
            inSet = new AnimatorSet();
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCommentView, View.TRANSLATION_Y, 30, 0);
            inSet.setInterpolator(new CubicBezierInterpolator(0.167f, 0.167f, 0.2f, 1.0f));
            inSet.play(animator);
            inSet.setDuration(300);
        }
        return inSet;
    }

    /**
     * Built once and reused; moves the comment view up 30 px while fading it to transparent, both
     * animators running together over 300 ms.
     */
    private AnimatorSet getAnimationOutSet() {
        if (outSet == null) {
            outSet = new AnimatorSet();
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCommentView, View.TRANSLATION_Y, 0, -30);
            outSet.setInterpolator(new CubicBezierInterpolator(0.8f, 0.0f, 0.833f, 0.833f));
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(mCommentView, View.ALPHA, 1.0f, 0f);
            outSet.play(animator).with(animator1);
            outSet.setDuration(300);
        }
        return outSet;
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(LayoutResIds.pager_video_bottom_view, this, true);
        mHeaderView = findViewById(CommonResIds.top_image_layout);
        mTvComment = findViewById(CommonResIds.top_content);
        mLiveIcon = findViewById(CommonResIds.top_live_icon);

        mInnerLiveIcon = findViewById(CommonResIds.video_inner_live_icon);
        playingTipView = findViewById(ResIdsPrimary.playing_tip_view);
        mCommentView = findViewById(ResIdsPrimary.comment_item_view);
        videoBottomConentLayout=findViewById(ResIdsPrimary.top_layout);
        mBottomLayout=findViewById(ResIdsPrimary.bottom_layout);
        // Starts the playing tip as soon as the layout is inflated, before any onVideoStart call.
        showTimeTips();
    }

    /**
     * 更新动画结束
     */
    private void onOutEnd(final Comment comment) {
        // Runs while the comment view is faded out, so the new avatar and text are swapped in
        // unseen.
        mHeaderView.setUrl(comment.getHeadUrl(), ImageType.SMALL_IMAGE, ResIds.bg_default_circle);
        mTvComment.setText(comment.getReplyContent());

        // The out animation leaves alpha at 0, and the in animation does not touch alpha, so it
        // must be reset here or the comment would stay invisible.
        mCommentView.setAlpha(1.0f);
        // Drops the listener from the previous cycle so each in animation schedules the next swap
        // only once.
        getAnimationInSet().removeAllListeners();
        getAnimationInSet().addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Schedules the next swap 2000 ms after the slide-in ends; this repost is what
                // keeps the rotation going.
                TaskBridge.getDispatcher().postDelayed(getUpdateRunable(), DELAY_TIME);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        getAnimationInSet().start();
    }

    private void showTimeTips() {
        playingTipView.onVideoStart();
    }

    /**
     * 获取playingTipView，设置一些参数到playingTipView中
     */
    public VideoPlayingTipView getPlayingTipView() {
        return playingTipView;
    }

    /**
     * 获取评论内容的update
     */
    public Runnable getUpdateRunable() {
        // Created once and reused so that removeCallbacks finds the same instance that was posted;
        // release sets it back to null.
        if (updateRunnable == null) {
            updateRunnable = new Runnable() {
                @Override
                public void run() {
                    // Missing or empty data ends the rotation without reposting.
                    if (mData == null || mData.isEmpty()) {
                        TaskBridge.getDispatcher().removeCallbacks(updateRunnable);
                        return;
                    }
                    // Example: with 3 entries the positions go 0, 1, 2, 0; with a single entry
                    // currentPos stays 0 and that comment is replayed each cycle.
                    if (currentPos >= mData.size() - 1) {
                        currentPos = 0;
                    } else {
                        currentPos++;
                    }
                    updateComment(mData.get(currentPos));
                }
            };
        }
        return updateRunnable;
    }

    /**
     * 暂停的时候，停止动画播放
     */
    public void onPause() {
        playingTipView.onVideoStop();
        // Drops the pending swap but keeps currentPos, so onResume continues from the same
        // comment.
        if (updateRunnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(updateRunnable);
        }
    }

    /**
     * 继续播放的时候，继续动画
     */
    public void onResume() {
        playingTipView.onVideoStart();
        if (updateRunnable != null) {
            // Restarts the rotation only if it has been created before.
            TaskBridge.getDispatcher().postDelayed(updateRunnable, DELAY_TIME);
        }
    }

    /**
     * Cancels pending swaps and any pending title runnable, then shows the item's content block
     * and hides the bottom bar for the first 4000 ms.
     */
    public void onVideoStart(final Item item) {
        if (updateRunnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(updateRunnable);
        }
        if (showTitleRunnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(showTitleRunnable);
            showTitleRunnable = null;
        }
        mBottomLayout.setVisibility(View.GONE);
        videoBottomConentLayout.setVisibility(View.VISIBLE);
        videoBottomConentLayout.updateData(item);
        // showTitleRunnable was just nulled above, so a new runnable capturing this item is built
        // on every call.
        if (showTitleRunnable == null) {
            showTitleRunnable = new Runnable() {
                @Override
                public void run() {
                    videoBottomConentLayout.setVisibility(View.GONE);
                    mBottomLayout.setVisibility(View.VISIBLE);
                    mCommentView.setVisibility(View.VISIBLE);
                    playingTipView.onVideoStart();
                    // With no comments, live items show the inner live icon instead of the one
                    // beside the comment.
                    if (mData == null || mData.isEmpty()) {
                        // 没数据，隐藏评论数据显示
                        mCommentView.setVisibility(View.GONE);
                        if (item.isRoseLive()) {
                            mLiveIcon.setVisibility(View.GONE);
                            mInnerLiveIcon.setVisibility(View.VISIBLE);
                        } else {
                            mLiveIcon.setVisibility(View.GONE);
                            mInnerLiveIcon.setVisibility(View.GONE);
                        }
                    } else {
                        // The rotation restarts from the first entry, which is applied through
                        // onOutEnd directly, skipping the fade-out; its slide-in end then starts
                        // the 2000 ms rotation.
                        currentPos = 0;
                        // A null or empty first entry shows nothing, so the rotation is never
                        // started.
                        if (mData.get(currentPos) != null && mData.get(currentPos).length > 0) {
                            Comment comment = mData.get(currentPos)[0];
                            onOutEnd(comment);
                        }
                        if (item.isRoseLive()) {
                            mLiveIcon.setVisibility(View.VISIBLE);
                        } else {
                            mLiveIcon.setVisibility(View.GONE);
                        }
                        mInnerLiveIcon.setVisibility(View.GONE);
                    }
                    // Cleared after running so a later release or onVideoStart has nothing to
                    // cancel.
                    showTitleRunnable = null;
                }
            };
        }
        TaskBridge.getDispatcher().postDelayed(showTitleRunnable, DELAY_TIME * 2);
    }

    /**
     * 释放动画资源
     */
    public void release() {
        // Stops the tip, drops both pending runnables, hides both layouts and cancels the
        // animations. Because updateRunnable is nulled, onResume will not restart the rotation.
        playingTipView.onVideoStop();
        if (updateRunnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(updateRunnable);
            updateRunnable = null;
        }
        if (showTitleRunnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(showTitleRunnable);
            showTitleRunnable = null;
        }
        if (mCommentView != null) {
            mCommentView.clearAnimation();
        }
        if (mBottomLayout != null) {
            mBottomLayout.setVisibility(View.GONE);
        }
        if (videoBottomConentLayout != null) {
            videoBottomConentLayout.setVisibility(View.GONE);
        }

        currentPos = 0;
        if (null != mData) {
            // Clears the list given to setData in place, since it is stored by reference, so the
            // caller's list is emptied too.
            mData.clear();
        }
        if (null != outSet) {
            outSet.cancel();
        }
        if (null != inSet) {
            inSet.cancel();
        }
    }

    /**
     * 配置评论数据
     */
    public void setData(List<Comment[]> data) {
        // Drops the pending swap before the list changes. The list is read only when the runnables
        // fire, so it must be set before the title runnable runs for comments to appear.
        if (updateRunnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(updateRunnable);
        }
        mData = data;
    }

    public void setLiveIconShow(boolean isRose) {
    }

    public void setIsLive(boolean isLive){
        if(playingTipView!=null) {
            playingTipView.setIsLive(isLive);
        }
    }

    /**
     * 更新评论内容
     */
    public void updateComment(final Comment[] comments) {
        // Only the first comment of the array is shown. A null or empty array, or a null first
        // comment, leaves the current comment in place, and since no animation runs, the rotation
        // stops until reposted.
        if (comments == null || comments.length <= 0) {
            return;
        }
        final Comment comment = comments[0];
        if (comment == null) {
            return;
        }
        // Replaces the previous listener so that the end of this fade-out applies only this
        // comment.
        getAnimationOutSet().removeAllListeners();
        getAnimationOutSet().addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onOutEnd(comment);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        getAnimationOutSet().start();
    }
}
