/*
 * A carousel that pages a list of comment items upward using two stacked cards. setData stores the
 * list and resets to the first item when the list differs. startLoop posts a MarqueeStepRunnable
 * on the TaskBridge dispatcher; each run slides one card out and the next one in, and the
 * animation end listener calls startLoop again to schedule the following step. The runnable reads
 * and writes mFrontView, mBgView, mItemList and mCurrentIndex directly through package access, so
 * these fields are state shared between the view and its step. stopLoop removes the pending step.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

/**
 * 话题模块-多条评论的轮播视图<br>
 * 向上翻页, 达到轮播目的. <br>
 * <br>
 * 用法:<br>
 * TopicModuleMarqueeView marqueeView<br>
 * <br>
 * - 设置数据, 再启动播放 <br>
 * marqueeView.setData(list);<br>
 * marqueeView.startLoop();<br>
 * <br>
 * - 结束播放 <br>
 * marqueeView.stopLoop();
 */

public class TopicModuleMarqueeView extends FrameLayout {

    private static final int DURATION = 500;
    /**
     * This card is shown at rest; during a step it carries the outgoing item upward.
     */
    TopicModuleCommentView mFrontView;
    /**
     * This card stays hidden until the first step, then carries the incoming item up from below.
     * Afterward both cards stay visible, with the front one shifted off by the move distance.
     */
    TopicModuleCommentView mBgView;
    List<Item> mItemList;
    /**
     * Index of the item the back card shows after a step, kept between 0 and size minus 1 by
     * moveToNextIndex.
     */
    int mCurrentIndex;
    private Runnable mLoopAnimRunnable;

    public TopicModuleMarqueeView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            // On redirect the constructor returns before init, so the cards and mLoopAnimRunnable
            // are not created here.
            return;
        }
        mCurrentIndex = 0;
        mLoopAnimRunnable = new MarqueeStepRunnable(this);
        init();
    }

    public TopicModuleMarqueeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mCurrentIndex = 0;
        mLoopAnimRunnable = new MarqueeStepRunnable(this);
        init();
    }

    public TopicModuleMarqueeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mCurrentIndex = 0;
        mLoopAnimRunnable = new MarqueeStepRunnable(this);
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Both cards get the same layout (full width, wrap height, centred vertically), so they
        // overlap in one spot. The back card is added second and so draws on top.
        mFrontView = createTopicModuleCommentView();
        mBgView = createTopicModuleCommentView();

        ViewUtils.setVisibilityValue(mFrontView, VISIBLE);
        ViewUtils.setVisibilityValue(mBgView, INVISIBLE);

        final LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        addView(mFrontView, layoutParams);
        addView(mBgView, layoutParams);
    }

    /**
     * Both cards come from this public factory, which init calls twice.
     */
    public TopicModuleCommentView createTopicModuleCommentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 4);
        if (redirector != null) {
            return (TopicModuleCommentView) redirector.redirect((short) 4, this);
        }
        return new TopicModuleCommentView(getContext());
    }

    public void applyTheme(boolean isOptimiseModuleUi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, isOptimiseModuleUi);
            return;
        }
        mFrontView.applyTheme(isOptimiseModuleUi);
        mBgView.applyTheme(isOptimiseModuleUi);
    }

    /**
     * 设置数据
     *
     * @return 是否有数据更新刷新了视图
     */
    public boolean setData(@Nullable final List<Item> itemList) {
        // When PatchRedirectCenter supplies a redirector, the call goes to it and its result is
        // returned in place of the code below. Every method in this class begins with such a
        // check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, itemList);
        }
        boolean isDataChanged = false;
        // List.equals compares element by element, so a new list with the same items in the same
        // order counts as unchanged and keeps the current index and card positions. A null
        // previous list always counts as changed, even when the new list is null too.
        if (mItemList == null || !mItemList.equals(itemList)) {
            isDataChanged = true;
        }
        mItemList = itemList;

        if (!CollectionUtils.isEmpty(mItemList)) {
            ViewUtils.setVisibilityValue(this, VISIBLE);

            if (isDataChanged) {
                // On new data the front view resets to the first item, back at offset 0, with bg
                // hidden. mCurrentIndex is reset to match.
                mCurrentIndex = 0;
                mFrontView.setData(mItemList.get(0));
                ViewUtils.setVisibilityValue(mFrontView, VISIBLE);
                ViewUtils.setTranslationYValue(mFrontView, 0.0F);

                ViewUtils.setVisibilityValue(mBgView, INVISIBLE);
            }
        } else {
            // INVISIBLE, unlike GONE, keeps this view's space in the layout while hiding it.
            ViewUtils.setVisibilityValue(this, INVISIBLE);
        }
        return isDataChanged;
    }

    /**
     * 开始轮播
     */
    public TopicModuleMarqueeView startLoop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 9);
        if (redirector != null) {
            return (TopicModuleMarqueeView) redirector.redirect((short) 9, this);
        }
        // Each step starts 3000 ms after it is scheduled, and its 500 ms slide schedules the next
        // one, so items change about every 3.5 seconds.
        return startLoop(3000);
    }

    /**
     * 结束轮播
     */
    public TopicModuleMarqueeView stopLoop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 11);
        if (redirector != null) {
            return (TopicModuleMarqueeView) redirector.redirect((short) 11, this);
        }
        // Only the pending step is removed. A slide already in progress still reaches its end
        // listener, which calls startLoop and schedules again.
        TaskBridge.getDispatcher().removeCallbacks(mLoopAnimRunnable);
        return this;
    }

    /**
     * 在{@link #stopLoop()}后, 用 {@link #startLoop()} 恢复轮播
     */
    public TopicModuleMarqueeView startLoop(int delayMillis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 10);
        if (redirector != null) {
            return (TopicModuleMarqueeView) redirector.redirect((short) 10, this, delayMillis);
        }
        // Stopping first removes any step already posted, and only then is a new one posted with
        // the given delay.
        stopLoop();
        if (canStartLoop()) {
            TaskBridge.getDispatcher().postDelayed(mLoopAnimRunnable, delayMillis);
        }
        return this;
    }

    /**
     * 是否有数据, 能开始轮播.
     */
    private boolean canStartLoop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // 至少2条数据才轮播
        return CollectionUtils.countOf(mItemList) > 1;
    }

    final int getMoveDistance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        // In the layout editor preview a fixed 40 dp is used instead of the dimension resource.
        if (isInEditMode()) {
            return DimenUtils.dpToPx(40);
        }
        return DimenUtils.getDimensionPixelSize(DrawableResIds.topicMarqueeMoveDistance);
    }

    final int moveToNextIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15752, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        // The index is pre-incremented and then wrapped: with 3 items, index 2 becomes 3, which is
        // not below the count, so it resets to 0. The new index is returned and also left in
        // mCurrentIndex.
        if (++mCurrentIndex >= CollectionUtils.countOf(mItemList)) {
            mCurrentIndex = 0;
        }
        return mCurrentIndex;
    }

}
