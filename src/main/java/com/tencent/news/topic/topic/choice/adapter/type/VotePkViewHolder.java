/*
 * Binds a two-sided vote card in a list: setItemData reads the first sub-project of the item's
 * vote info, fills in the title, summary and both option texts, computes the percentages and lets
 * refreshBarLayout choose between the vote buttons and the result bars. A tap on either side goes
 * through castVote, which flags that option, submits the project, refreshes the summary and starts
 * playSelectAnimation. When that animation ends, playBarAnimation grows both bars from zero and
 * then calls setItemData again, so the card is rebound from the updated item. The shared public
 * fields are filled by setItemData, which must run before any vote or animation method uses them.
 */
package com.tencent.news.topic.topic.choice.adapter.type;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.DrawableResIds;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.Respones4VoteInfo;
import com.tencent.news.model.pojo.VoteOption;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.model.pojo.VoteSubProject;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.choice.ChoiceListItemHost;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.topic.topic.view.TopicLottieAnimationView;
import com.tencent.news.ui.listitem.type.AbsListViewItem;
import com.tencent.news.ui.speciallist.view.voteglobal.ViewSizeAccessor;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

/**
 * PK 投票 ViewHolder
 * 支持选择动画和进度条动画
 */
public class VotePkViewHolder extends AbsListViewItem {

    // 选择动画进行中为 true，动画结束后设回 false 防止重复触发
    public boolean isSelectAnimating = false;

    // ========== 当前数据 ==========
    public VoteProject currentVoteProject;
    public VoteSubProject currentSubProject;
    public boolean hasVoted = false;
    public boolean isVoteEnded = false;

    // ========== UI 组件 ==========
    public TextView titleView;
    public TextView summaryView;
    public TopicLottieAnimationView leftLottieView;
    public TopicLottieAnimationView rightLottieView;
    public RelativeLayout barContainer;
    public TextView leftVoteText;
    public TextView rightVoteText;
    public View rightVoteMark;
    public View leftVoteMark;
    public TextView leftOptionTitle;
    public TextView rightOptionTitle;
    public TextView leftPercentView;
    public TextView rightPercentView;
    public ViewGroup resultContainer;
    public ImageView leftBarImage;
    public ImageView rightBarImage;

    // ========== 选项数据 ==========
    public VoteOption leftOption;
    public VoteOption rightOption;

    // ========== 动画 ==========
    public AnimatorSet selectAnimatorSet;
    public AnimatorSet barAnimatorSet;

    // ========== 防抖 ==========
    public long lastClickTime = System.currentTimeMillis();
    public int clickDebounceMillis = 1000;

    /**
     * Kept so that playBarAnimation can rebind the same list position when it finishes.
     */
    public int position;

    public VotePkViewHolder(Context context) {
        super(context);
        // The inflated layout becomes the container, and initViews looks up every child view
        // inside it, so inflation must come first.
        container = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
        initViews(container);
        bindClickListeners();
    }

    @Override
    public int getLayoutId() {
        return TopicLayouts.vote_pk_layout;
    }

    @Override
    public void setItemData(Item item, String listKey, int position) {
        super.setItemData(item, listKey, position);
        this.position = position;
        if (item == null) return;
        // On a null or non-matching item this returns early, and the fields keep the values from
        // the previous bind.
        if (!item.checkSatisfyVotePkStyle()) return;

        Respones4VoteInfo info = item.getVoteInfoObject();
        // Only the first sub-project drives this card; title, options and vote counts all come
        // from it.
        currentSubProject = info.voteProject.subProjects.get(0);
        currentVoteProject = info.voteProject;
        // Both flags are read again on every bind, so a vote recorded by VoteSubmitHelper switches
        // the card to the result view on the next rebind.
        hasVoted = VoteSubmitHelper.isVoteRecorded(currentVoteProject);
        isVoteEnded = VoteSubmitHelper.isVoteExpired(currentVoteProject);

        // 标题
        if (TextUtils.isEmpty(currentSubProject.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(currentSubProject.getTitle());
        }

        // 摘要文案（投票状态）
        updateSummaryText();

        // 绑定左右选项
        if (currentSubProject.options.size() > 0) {
            leftOption = currentSubProject.options.get(0);
            leftVoteText.setText(leftOption.title);
            leftOptionTitle.setText(leftOption.title);
        } else {
            // With fewer than two options the missing side's field is null, and castVote,
            // getLeftPercent and the bar sizing then skip their work.
            leftOption = null;
            leftVoteText.setText("");
            leftOptionTitle.setText("");
            leftPercentView.setText("");
        }
        if (currentSubProject.options.size() > 1) {
            rightOption = currentSubProject.options.get(1);
            rightVoteText.setText(rightOption.title);
            rightOptionTitle.setText(rightOption.title);
        } else {
            rightOption = null;
            rightVoteText.setText("");
            rightOptionTitle.setText("");
            rightPercentView.setText("");
        }

        // 百分比文本，以及最新更新到数据，回写到缓存列表
        if (leftOption != null && rightOption != null) {
            // These counts get at most one extra vote below, and only when neither option is
            // already flagged as selected.
            int leftCount = leftOption.count;
            int rightCount = rightOption.count;
            // 未选中任何选项时，按本地投票记录补计一票
            boolean isUserSelectedNow = leftOption.isSelected || rightOption.isSelected;
            if (!isUserSelectedNow) {
                List<VoteSubProject> voteSubProjects = currentVoteProject.subProjects;
                if (voteSubProjects != null
                    && !CollectionUtils.isEmpty(voteSubProjects)
                    && currentVoteProject.subProjects.get(0) != null) {
                    VoteSubProject tempSubProject = currentVoteProject.subProjects.get(0);
                    // Keys take the form voteId_subProjectId_itemId; the left key is checked
                    // first, so if both are recorded only the left side gets the extra vote.
                    String leftUid = currentVoteProject.voteId + "_" + tempSubProject.id + "_" + leftOption.itemId;
                    String rightUid = currentVoteProject.voteId + "_" + tempSubProject.id + "_" + rightOption.itemId;
                    if (VoteSubmitHelper.isRecorded(leftUid)) {
                        leftCount++;
                    } else if (VoteSubmitHelper.isRecorded(rightUid)) {
                        rightCount++;
                    }
                }
            }
            int total = leftCount + rightCount;
            // For example, counts 1 and 2 give round(33.3) = 33 on the left and 67 on the right;
            // with no votes at all both sides show 50.
            int leftPercent = total == 0 ? 50 : Math.round(leftCount / (float) total * 100);
            int rightPercent = 100 - leftPercent;
            leftPercentView.setText(leftPercent + "%");
            rightPercentView.setText(rightPercent + "%");
            // Posts the project, keyed by its voteId, as a list write-back event; this happens on
            // every bind that has both options, including the rebind after the bar animation.
            ListWriteBackEvent.create(37).putValue(currentVoteProject.voteId, currentVoteProject).post();
        }

        // Must come after the option fields are set, because the bar split is computed from them
        // through getLeftPercent.
        refreshBarLayout();
        refreshTextSizes();
    }

    /**
     * Applies the configured size to each text view, skipping any that the layout did not provide.
     */
    public void refreshTextSizes() {
        if (titleView != null) CustomTextView.refreshTextSize(context, titleView, ResDimens.text_size_title);
        if (leftVoteText != null) CustomTextView.refreshTextSize(context, leftVoteText, ResDimens.text_size_button);
        if (rightVoteText != null) CustomTextView.refreshTextSize(context, rightVoteText, ResDimens.text_size_button);
        if (leftOptionTitle != null) CustomTextView.refreshTextSize(context, leftOptionTitle, ResDimens.text_size_option);
        if (rightOptionTitle != null) CustomTextView.refreshTextSize(context, rightOptionTitle, ResDimens.text_size_option);
        if (summaryView != null) CustomTextView.refreshTextSize(context, summaryView, ResDimens.text_size_summary);
    }

    // ========== 初始化 ==========

    public final void initViews(View rootView) {
        // Lookups go through the container field, not the rootView parameter, so the container
        // must already be assigned.
        titleView = (TextView) container.findViewById(ResIds.vote_title);
        summaryView = (TextView) container.findViewById(ResIds.vote_summary);
        leftLottieView = (TopicLottieAnimationView) container.findViewById(TopicIds.left_lottie);
        rightLottieView = (TopicLottieAnimationView) container.findViewById(TopicIds.right_lottie);
        barContainer = (RelativeLayout) container.findViewById(TopicIds.bar_container);
        leftVoteText = (TextView) container.findViewById(TopicIds.left_vote_btn);
        rightVoteText = (TextView) container.findViewById(TopicIds.right_vote_btn);
        leftVoteMark = container.findViewById(TopicIds.left_vote_mark);
        rightVoteMark = container.findViewById(TopicIds.right_vote_mark);
        leftOptionTitle = (TextView) container.findViewById(ResIds.left_option_title);
        rightOptionTitle = (TextView) container.findViewById(ResIds.right_option_title);
        leftPercentView = (TextView) container.findViewById(ResIds.left_percent);
        rightPercentView = (TextView) container.findViewById(ResIds.right_percent);
        resultContainer = (ViewGroup) container.findViewById(ResIds.result_container);
        leftBarImage = (ImageView) container.findViewById(ResIds.left_bar);
        rightBarImage = (ImageView) container.findViewById(ResIds.right_bar);

        // Both Lottie views start at progress 0, so the first vote plays the animation from its
        // beginning.
        SkinHelper.setLottieAnimation(leftLottieView, "animation/left_pk.json");
        leftLottieView.setProgress(0f);

        SkinHelper.setLottieAnimation(rightLottieView, "animation/right_pk.json");
        rightLottieView.setProgress(0f);
    }

    public final void bindClickListeners() {
        // An empty listener still marks the whole card as clickable.
        container.setOnClickListener(v -> {});

        leftVoteText.setOnClickListener(v -> castVote(true));

        rightVoteText.setOnClickListener(v -> castVote(false));
    }

    // ========== 投票逻辑 ==========

    public final void castVote(boolean isLeft) {
        // A positive diff means the debounce window set by the last vote has not yet passed.
        long diff = lastClickTime - System.currentTimeMillis();
        // Trace: a vote at time t sets lastClickTime to t+1000; a tap at t+400 gives diff 600,
        // which is above 0 and below 2000, so it returns, while from t+1000 on diff is 0 or less
        // and the vote goes ahead.
        if (diff > 0 && Math.abs(diff) < clickDebounceMillis * 2) return;
        if (leftOption == null || rightOption == null) return;

        // Only the tapped option is flagged; with that flag set, the percent logic stops adding
        // the locally recorded extra vote.
        if (isLeft) {
            leftOption.isSelected = true;
        } else {
            rightOption.isSelected = true;
        }

        // The whole project is submitted, carrying the flag just set, and is then passed to the
        // host when the host is a ChoiceListItemHost.
        VoteSubmitHelper.submitVote(currentVoteProject);
        if (operatorHandler instanceof ChoiceListItemHost) {
            ((ChoiceListItemHost) operatorHandler).bindVoteProject(currentVoteProject);
        }
        // This opens the debounce window only after a vote passes the checks; taps dropped by the
        // checks above leave it unchanged.
        lastClickTime = System.currentTimeMillis() + clickDebounceMillis;

        updateSummaryText();
        playSelectAnimation(isLeft);
    }

    /**
     * Uses currentSubProject without a null check, so it must not run before setItemData has bound
     * an item.
     */
    public final void updateSummaryText() {
        String summary = "";
        // With no votes the count text is left out, so an ended vote shows only the ended prefix
        // and its separator.
        if (currentSubProject.allVotes > 0) {
            summary = "目前有" + StringUtil.formatInt(currentSubProject.allVotes) + "个群众参与";
        }
        if (isVoteEnded) {
            summary = "投票已结束 · " + summary;
        }
        summaryView.setText(summary);
    }

    // ========== 选择动画 ==========

    public final void playSelectAnimation(final boolean isLeft) {
        // Any running select animation is cancelled so that only the newest tap's set stays
        // stored.
        if (selectAnimatorSet != null) {
            selectAnimatorSet.cancel();
            selectAnimatorSet = null;
        }
        selectAnimatorSet = new AnimatorSet();
        // Set before the set starts; onAnimationEnd clears it, so the switch to the result view
        // runs at most once per start.
        isSelectAnimating = true;

        // The same dimension is used as a positive shift on the left mark and a negative one on
        // the right, so each mark bounces in opposite directions.
        int startX = context.getResources().getDimensionPixelSize(ResDimens.shake_offset);
        ObjectAnimator clickAnimator;
        if (isLeft) {
            //重置进度，否则会继续在上个动画的进度上面继续
            leftLottieView.setProgress(0f);
            leftLottieView.playAnimation();
            // The mark moves 0 → offset → 0 over 500 ms and ends back where it started.
            clickAnimator = ObjectAnimator.ofFloat(leftVoteMark, "translationX", 0, startX, 0);
        } else {
            rightLottieView.setProgress(0f);
            rightLottieView.playAnimation();
            clickAnimator = ObjectAnimator.ofFloat(rightVoteMark, "translationX", 0, -startX, 0);
        }
        clickAnimator.setDuration(500L);

        selectAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Once the bounce ends, the buttons are hidden, the result views are shown and the
                // bars start growing.
                if (isSelectAnimating) {
                    isSelectAnimating = false;
                    setVoteSidesVisible(false);
                    setResultVisible(true);
                    playBarAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });

        selectAnimatorSet.play(clickAnimator);
        selectAnimatorSet.start();
    }

    // ========== 进度条动画 ==========

    /**
     * 获取进度条可用宽度（动态，适配不同屏幕，兼容 barContainer 未 measure 的情况）
     */
    public final int getBarWidth() {
        // Before the first layout pass the measured width is 0, so a width derived from the screen
        // is used instead.
        int measuredWidth = barContainer.getMeasuredWidth();
        // The fallback is the usable screen width minus the horizontal margin and padding, each
        // taken twice, once per side.
        if (measuredWidth == 0) {
            //进行简单兜底计算避免没法动画
            return ScreenUtils.getUsableWidth()
                - context.getResources().getDimensionPixelSize(DrawableResIds.list_item_margin_horizontal) * 2
                - context.getResources().getDimensionPixelSize(DrawableResIds.list_item_padding_horizontal) * 2;
        }
        return measuredWidth;
    }

    /**
     * This uses the option counts plus the locally recorded extra vote, as the percent text does.
     * It returns 50 when either option is missing or both counts are 0.
     */
    public final int getLeftPercent() {
        int leftPercent = 50;
        if (leftOption != null && rightOption != null) {
            int leftCount = leftOption.count;
            int rightCount = rightOption.count;
            // Same extra-vote rule as in setItemData, so the bars and the percent text agree; the
            // left key is checked first.
            if (!leftOption.isSelected && !rightOption.isSelected
                && !CollectionUtils.isEmpty(currentVoteProject.subProjects)
                && currentVoteProject.subProjects.get(0) != null) {
                String uidPrefix = currentVoteProject.voteId + "_" + currentVoteProject.subProjects.get(0).id + "_";
                if (VoteSubmitHelper.isRecorded(uidPrefix + leftOption.itemId)) {
                    leftCount++;
                } else if (VoteSubmitHelper.isRecorded(uidPrefix + rightOption.itemId)) {
                    rightCount++;
                }
            }
            int total = leftCount + rightCount;
            if (total != 0) {
                // For example, counts 3 and 1 give round(75.0) = 75; a zero total keeps the
                // default of 50.
                leftPercent = Math.round(leftCount / (float) total * 100);
            }
        }
        return leftPercent;
    }

    /**
     * Decides between the voting state (buttons shown) and the result state (bars shown) from
     * hasVoted and isVoteEnded.
     */
    public final void refreshBarLayout() {
        int barWidth = getBarWidth();
        if (hasVoted || isVoteEnded) {
            // While the width is 0, both the buttons and the results stay hidden, and the method
            // reposts itself every 100 ms until a width is available.
            if (barWidth == 0) {
                setVoteSidesVisible(false);
                setResultVisible(false);
                // 宽度为 0 时延迟 100ms 重试
                resultContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshBarLayout();
                    }
                }, 100);
                return;
            }
            if (leftOption != null && rightOption != null) {
                int leftPercent = getLeftPercent();
                // With a width of 1000 and 33%, the left bar gets 330 px and the right bar gets
                // the remaining 670, so the two always add up to the full width.
                int leftBarWidth = Math.round(barWidth * leftPercent / 100f);
                int rightBarWidth = barWidth - leftBarWidth;
                leftBarImage.getLayoutParams().width = leftBarWidth;
                rightBarImage.getLayoutParams().width = rightBarWidth;
                //等layout效果
                leftBarImage.requestLayout();
                rightBarImage.requestLayout();
            }
            // Also runs when an option is missing; the result views are then shown at their
            // previous widths.
            setVoteSidesVisible(false);
            setResultVisible(true);
        } else {
            // Before a vote on an open project, only the tap targets are visible and the result
            // views are hidden.
            setVoteSidesVisible(true);
            setResultVisible(false);
        }
    }

    /**
     * Switches both sides' buttons, marks and Lottie views together, always to the opposite state
     * of setResultVisible in the callers.
     */
    public final void setVoteSidesVisible(boolean visible) {
        leftVoteText.setVisibility(visible ? View.VISIBLE : View.GONE);
        leftVoteMark.setVisibility(visible ? View.VISIBLE : View.GONE);
        leftLottieView.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightVoteText.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightVoteMark.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightLottieView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Also toggles resultContainer, the view that refreshBarLayout posts its retries on.
     */
    public final void setResultVisible(boolean visible) {
        leftOptionTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightOptionTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        leftPercentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightPercentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        resultContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void playBarAnimation() {
        int barWidth = getBarWidth();
        int leftPercent = getLeftPercent();
        // Integer division truncates here, whereas refreshBarLayout rounds, so the two widths can
        // differ by one pixel; the right bar still takes the remainder.
        int leftBarWidth = barWidth * leftPercent / 100;
        int rightBarWidth = barWidth - leftBarWidth;

        // Cancelling the previous set prevents two bar animations from writing the bar widths at
        // the same time.
        if (barAnimatorSet != null) {
            barAnimatorSet.cancel();
            barAnimatorSet = null;
        }
        barAnimatorSet = new AnimatorSet();

        // ViewSizeAccessor exposes a width property that ObjectAnimator can drive from 0 up to the
        // target width in 300 ms.
        ObjectAnimator leftAnimator = ObjectAnimator.ofInt(
                new ViewSizeAccessor(leftBarImage), "width",
                new int[]{0, leftBarWidth});
        leftAnimator.setDuration(300L);

        ObjectAnimator rightAnimator = ObjectAnimator.ofInt(
                new ViewSizeAccessor(rightBarImage), "width",
                new int[]{0, rightBarWidth});
        rightAnimator.setDuration(300L);

        barAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animator) {}
            @Override
            public void onAnimationEnd(Animator animator) {
                // Rebinding with the stored item, key and position rereads hasVoted and the
                // counts, so refreshBarLayout fixes the final widths and the percent text updates.
                setItemData(item, listKey, position);
            }
            @Override public void onAnimationCancel(Animator animator) {}
            @Override public void onAnimationRepeat(Animator animator) {}
        });

        // Both bars grow at the same time with the same duration.
        barAnimatorSet.play(leftAnimator).with(rightAnimator);
        barAnimatorSet.start();
    }

}
