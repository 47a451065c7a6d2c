/*
 * Renders a list of vote options in one of three phases (before voting, after voting, expired) by
 * filling a vertical layout with child views drawn from VoteItemViewPool. Each public data setter
 * first resets state and cancels any pending result animation. It then binds either a single
 * PK-style view or a stack of button views, reusing attached children by position and recycling
 * those that no longer fit. Each option may be hidden through the expand listener. showResultAnim
 * animates only while mShowResult is false, which setVoteBeforeData sets and which the other
 * setters and showResultAnim itself clear.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.ui.vote.VoteOptionItem;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.ItemLayoutUtils;

import java.util.List;

import rx.functions.Func1;

/**
 * Vertical stack of vote options. It shows one PK-style view when VoteSubmitHelper.isType2 accepts
 * the option count, one button per option when isType3 does, and nothing otherwise. Child views
 * come from and go back to VoteItemViewPool.
 */
public class VoteView extends LinearLayout {
    /**
     * Stagger step per child index passed to each button's showResultAnim: child 0 gets 0, child 1
     * gets 80, child 2 gets 160.
     */
    public static final int INT_80 = 80;
    private TopVoteExpandView.OnExpandListener mOnExpandListener;
    /**
     * Set by each data setter: true when the last option list took the PK branch; showResultAnim
     * uses it to choose between the PK and button animations.
     */
    private boolean mShowPkStyle;
    /**
     * Guards showResultAnim against running twice: false only after setVoteBeforeData or before
     * any data, true after the after/expire setters or once the animation has started.
     */
    private boolean mShowResult;
    /**
     * Set only when setVoteBeforePKUI binds a PK group view; every data setter nulls it first, so
     * it refers to the current before-vote PK view or to nothing.
     */
    private VoteItemPkGroupView mVoteItemPkGroupView;
    /**
     * Posted to TaskBridge's dispatcher by showVoteButtonResultAnim and removed by
     * cancelRunVoteButtonResultAnim, so a pending run does not animate children rebound by a later
     * data call.
     */
    private Runnable runVoteButtonResultAnim;
    /**
     * Read from the item's context info in setVoteBeforeData and passed into every button setData
     * call; the after and expire setters leave it as it was.
     */
    private String mContextType;
    private Item mItem;

    public VoteView(Context context) {
        super(context);
        // Each constructor builds the same runnable. It walks the children at run time, so it
        // animates whatever button views are attached when the dispatcher runs it, skipping
        // non-button children while still counting them in the index.
        runVoteButtonResultAnim = new Runnable() {
            @Override
            public void run() {
                final int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = getChildAt(i);
                    if (child instanceof VoteItemButtonView) {
                        ((VoteItemButtonView) child).showResultAnim(i * INT_80);
                    }
                }
            }
        };
        init();
    }

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        runVoteButtonResultAnim = new Runnable() {
            @Override
            public void run() {
                final int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = getChildAt(i);
                    if (child instanceof VoteItemButtonView) {
                        ((VoteItemButtonView) child).showResultAnim(i * INT_80);
                    }
                }
            }
        };
        init();
    }

    public VoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        runVoteButtonResultAnim = new Runnable() {
            @Override
            public void run() {
                final int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = getChildAt(i);
                    if (child instanceof VoteItemButtonView) {
                        ((VoteItemButtonView) child).showResultAnim(i * INT_80);
                    }
                }
            }
        };
        init();
    }

    /**
     * Vertical orientation stacks options top to bottom, which is why only options after the first
     * get a top margin.
     */
    private void init() {
        setOrientation(VERTICAL);
    }

    private void cancelRunVoteButtonResultAnim() {
        TaskBridge.getDispatcher().removeCallbacks(runVoteButtonResultAnim);
    }

    //=============================布局操作================================
    //缩起功能
    private void collapseIfNeed(int index, View view) {
        // With no listener nothing is collapsed. Otherwise the listener decides per index; a
        // collapsed option is set GONE and the listener is told once for each collapsed option, so
        // with two collapsed options onVoteOptionsCollapse fires twice per bind.
        boolean needCollapse = (mOnExpandListener == null) ? false : mOnExpandListener.needCollapse(index);
        ViewUtils.setVisibleOrGone(view, !needCollapse);
        if (needCollapse) {
            mOnExpandListener.onVoteOptionsCollapse();
        }
    }

    //移除除了选项外和pk的View
    private void removeMoreView(int optionSize, Func1<View, Boolean> shouldKeep) {
        // The first pass trims trailing children down to optionSize and is skipped when optionSize
        // is 0; for example 5 children and 3 options removes indexes 4 and 3. The second pass
        // walks backwards so removals do not shift indexes still to be visited, and drops every
        // remaining child the predicate rejects, such as a PK view left from an earlier bind.
        int size = getChildCount();
        while (optionSize > 0 && size > optionSize) {
            removeVoteView(getChildAt(size - 1));
            size--;
        }

        for (int i = getChildCount(); i > 0; i--) {
            View childView = getChildAt(i - 1);
            if (!shouldKeep.call(childView)) {
                removeVoteView(childView);
            }
        }

    }

    private void removeVoteView(View view) {
        // getChildAt returns null for an out-of-range index, so a null here is simply ignored.
        if (view == null) {
            return;
        }
        // Handed back to the pool before detaching so a later obtain call can reuse it.
        VoteItemViewPool.recycleView(getContext(), view);
        removeView(view);
    }

    private void removeAllVoteView() {
        final int childCount = getChildCount();
        // Every child is recycled first and all are detached in one call; indexing stays valid
        // because nothing is removed until removeAllViews.
        for (int i = 0; i < childCount; i++) {
            final View view = getChildAt(i);
            VoteItemViewPool.recycleView(getContext(), view);
        }
        removeAllViews();
    }

    private boolean isVoteItemPkGroupView(View view) {
        return view instanceof VoteItemPkGroupView;
    }

    private boolean isVoteExpireItemPKView(View view) {
        return view instanceof VoteExpireItemPKView;
    }

    private boolean isVoteAfterItemPKView(View view) {
        // Excludes the expire subclass so an expire PK view is not reused for after-vote data.
        return view instanceof VoteAfterItemPKView && !(view instanceof VoteExpireItemPKView);
    }

    private boolean isVoteItemButtonView(View view) {
        // Also excludes expire buttons, so removeMoreView drops them before any button bind and
        // replacements come from the pool.
        return view instanceof VoteItemButtonView && !(view instanceof VoteExpireItemButtonView);
    }

    //=================================UI==============================================
    public void showAllOptionItemView() {
        // Undoes collapseIfNeed by making every child visible, whatever its kind.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = getChildAt(i);
            ViewUtils.setVisibilityValue(view, View.VISIBLE);
        }
    }

    public boolean isShowPkStyle() {
        return mShowPkStyle;
    }

    public boolean isShowResult() {
        return mShowResult;
    }

    public void setOnExpandListener(TopVoteExpandView.OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    public void setVoteExpireData(List<VoteOptionItem> voteOptions, Item item) {
        // Set before the null check, so even the early return blocks a later showResultAnim.
        mShowResult = true;
        mVoteItemPkGroupView = null;
        // Unlike setVoteBeforeData, a null list here keeps whatever children are attached.
        if (voteOptions == null) {
            // 不展示投票
            return;
        }
        cancelRunVoteButtonResultAnim();

        int optionSize = voteOptions.size();
        // The option count alone chooses the layout: a count accepted by isType2 gets one PK view,
        // a count accepted by isType3 gets one button per option, and any other count empties the
        // layout.
        if (VoteSubmitHelper.isType2(optionSize)) {
            setVoteExpirePKUI(voteOptions, item);
            mShowPkStyle = true;
        } else {
            mShowPkStyle = false;
            if (VoteSubmitHelper.isType3(optionSize)) {
                setVoteExpireButtonUI(voteOptions, item);
            } else {
                // 不展示投票
                removeAllVoteView();
            }
        }
    }

    public void setVoteAfterData(List<VoteOptionItem> voteOptions, Item item) {
        // mItem is stored here too, but because mShowResult becomes true, showResultAnim returns
        // early until the next before-vote bind.
        mItem = item;
        mShowResult = true;

        mVoteItemPkGroupView = null;
        if (voteOptions == null) {
            // 不展示投票
            return;
        }
        cancelRunVoteButtonResultAnim();

        int optionSize = voteOptions.size();
        if (VoteSubmitHelper.isType2(optionSize)) {
            setVoteAfterPKUI(voteOptions, item);
            mShowPkStyle = true;
        } else {
            mShowPkStyle = false;
            if (VoteSubmitHelper.isType3(optionSize)) {
                setVoteAfterButtonUI(voteOptions, item);
            } else {
                // 不展示投票
                removeAllVoteView();
            }
        }
    }

    public void setVoteBeforeData(List<VoteOptionItem> voteOptions, @NonNull Item item) {
        mShowResult = false;
        mVoteItemPkGroupView = null;
        mItem = item;
        // The item's context info is dereferenced before any check, so item must not be null.
        mContextType = item.getContextInfo().getContextType();
        if (voteOptions == null) {
            // 不展示投票
            removeAllVoteView();
            return;
        }

        // Dropping a pending animation from an earlier bind keeps it from playing on the freshly
        // bound views.
        cancelRunVoteButtonResultAnim();

        int optionSize = voteOptions.size();
        if (VoteSubmitHelper.isType2(optionSize)) {
            setVoteBeforePKUI(voteOptions);
            mShowPkStyle = true;
        } else {
            mShowPkStyle = false;
            if (VoteSubmitHelper.isType3(optionSize)) {
                setVoteBeforeButtonUI(voteOptions, item, false);
            } else {
                // 不展示投票
                removeAllVoteView();
            }
        }
    }

    public void showResultAnim(List<VoteOptionItem> voteOptions) {
        if (mShowResult) {
            //展示结果不重复刷新
            return;
        }
        // Marked before the animation starts, so a second call while it runs is ignored.
        mShowResult = true;
        // The branch follows the layout chosen by the last data call, not the size of voteOptions.
        if (mShowPkStyle) {
            showPkResultAnim(voteOptions);
        } else {
            showVoteButtonResultAnim(voteOptions);
        }
    }

    //=================================投前==============================================

    private void setVoteBeforePKUI(@NonNull List<VoteOptionItem> voteOptions) {
        // Reuse requires exactly one child that is a PK group. Anything else, including a button
        // stack, is recycled and replaced by a pooled PK view.
        if (getChildCount() == 1 && isVoteItemPkGroupView(getChildAt(0))) {
            //直接显示PK：执行显示绑定
            mVoteItemPkGroupView = (VoteItemPkGroupView) getChildAt(0);
            mVoteItemPkGroupView.setData(voteOptions, mContextType);
        } else {
            removeAllVoteView();
            //从缓存中拿出一个展示
            VoteItemPkGroupView voteItemView = VoteItemViewPool.obtainVoteItemPkGroupView(getContext(), mItem);
            voteItemView.setData(voteOptions, mContextType);
            addView(voteItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mVoteItemPkGroupView = voteItemView;
        }
    }

    /**
     * showVoteButtonResultAnim passes hasResult true. That gives the same before-vote bind, but
     * with each button's click view hidden.
     */
    private void setVoteBeforeButtonUI(@NonNull List<VoteOptionItem> voteOptions, Item item, boolean hasResult) {
        //移除除了选项外和pk的View
        removeMoreView(voteOptions.size(), v -> isVoteItemButtonView(v));

        // Counted after trimming, so indexes below childCount are surviving button views rebound
        // in place, and the rest are obtained from the pool and appended in order.
        int childCount = getChildCount();
        for (int i = 0; i < voteOptions.size(); i++) {
            VoteOptionItem voteOption = voteOptions.get(i);
            View childView;
            //未达到子View个数，需要创建或拿缓存
            if (i >= childCount) {
                //从缓存中拿出一个展示
                VoteItemButtonView voteItemView = VoteItemViewPool.obtainVoteItemButtonView(getContext(), item);
                childView = voteItemView;
                //内含有执行显示绑定
                voteItemView.setData(voteOption, mContextType, "vote_before");
                if (hasResult) {
                    voteItemView.goneClickView();
                }

                // The height comes from ItemLayoutUtils.getItemLayoutRes(item), converted to pixels.
                // Only options after the first get the spacing margin, so for example 3 options
                // get 2 gaps.
                LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getDimenPixelSize(ItemLayoutUtils.getItemLayoutRes(item)));
                if (i != 0) {
                    params.topMargin = DimenUtils.getDimenPixelSize(ResourceIds.voteOptionSpacing);
                }
                addView(voteItemView, params);
            } else {
                //复用View刷新数据
                childView = getChildAt(i);
                VoteItemButtonView voteItemView = (VoteItemButtonView) childView;
                //内含有执行显示绑定
                voteItemView.setData(voteOption, mContextType, "vote_before");
                if (hasResult) {
                    voteItemView.goneClickView();
                }
            }
            // Applied to reused and new views alike, so a rebind can hide an option again or leave
            // it shown.
            collapseIfNeed(i, childView);
        }
    }

    //=================================直接展示投后结果==============================================
    private void setVoteAfterButtonUI(List<VoteOptionItem> voteOptions, Item item) {
        //移除除了选项外和pk的View
        removeMoreView(voteOptions.size(), v -> isVoteItemButtonView(v));

        // Uses the same reuse-by-position scheme as the before-vote bind, with the "vote_after"
        // tag and no click-view hiding.
        int childCount = getChildCount();
        for (int i = 0; i < voteOptions.size(); i++) {
            VoteOptionItem voteOption = voteOptions.get(i);
            View childView;
            //未达到子View个数，需要创建或拿缓存
            if (i >= childCount) {
                //从缓存中拿出一个展示
                VoteItemButtonView voteItemView = VoteItemViewPool.obtainVoteItemButtonView(getContext(), item);
                childView = voteItemView;
                //内含有执行显示绑定
                voteItemView.setData(voteOption, mContextType, "vote_after");

                LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getDimenPixelSize(ItemLayoutUtils.getItemLayoutRes(item)));
                if (i != 0) {
                    params.topMargin = DimenUtils.getDimenPixelSize(ResourceIds.voteOptionSpacing);
                }
                addView(voteItemView, params);
            } else {
                //复用View刷新数据
                childView = getChildAt(i);
                VoteItemButtonView voteItemView = (VoteItemButtonView) childView;
                //内含有执行显示绑定
                voteItemView.setData(voteOption, mContextType, "vote_after");
            }
            collapseIfNeed(i, childView);
        }
    }

    private void setVoteAfterPKUI(List<VoteOptionItem> voteOptions, Item item) {
        //直接PK对阵图
        if (getChildCount() == 1 && isVoteAfterItemPKView(getChildAt(0))) {
            //直接显示PK：执行显示绑定
            VoteAfterItemPKView voteItemView = (VoteAfterItemPKView) getChildAt(0);
            voteItemView.setData(voteOptions);
        } else {
            removeAllVoteView();
            //从缓存中拿出一个展示
            VoteAfterItemPKView voteItemView = VoteItemViewPool.obtainVoteAfterItemView(getContext(), item);
            //内含有执行显示绑定
            voteItemView.setData(voteOptions);
            // Added with default layout params, unlike the before-vote PK view, which is given
            // full width and wrap-content height.
            addView(voteItemView);
        }
    }
    //=================================直接展示投票过期结果==============================================

    private void setVoteExpireButtonUI(List<VoteOptionItem> voteOptions, Item item) {
        //移除除了选项外和pk的View
        removeMoreView(voteOptions.size(), v -> isVoteItemButtonView(v));

        // Uses the same reuse-by-position scheme with the "vote_expire" tag. Because
        // isVoteItemButtonView rejects expire buttons, any attached expire button is removed
        // first.
        int childCount = getChildCount();
        for (int i = 0; i < voteOptions.size(); i++) {
            VoteOptionItem voteOption = voteOptions.get(i);
            View childView;
            //未达到子View个数，需要创建或拿缓存
            if (i >= childCount) {
                //从缓存中拿出一个展示
                VoteItemButtonView voteItemView = VoteItemViewPool.obtainVoteItemButtonView(getContext(), item);
                childView = voteItemView;
                //内含有执行显示绑定
                voteItemView.setData(voteOption, mContextType, "vote_expire");

                LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getDimenPixelSize(ItemLayoutUtils.getItemLayoutRes(item)));
                if (i != 0) {
                    params.topMargin = DimenUtils.getDimenPixelSize(ResourceIds.voteOptionSpacing);
                }
                addView(voteItemView, params);
            } else {
                //复用View刷新数据
                childView = getChildAt(i);
                VoteItemButtonView voteItemView = (VoteItemButtonView) childView;
                //内含有执行显示绑定
                voteItemView.setData(voteOption, mContextType, "vote_expire");
            }

            collapseIfNeed(i, childView);
        }
    }

    private void setVoteExpirePKUI(List<VoteOptionItem> voteOptions, Item item) {
        //直接PK对阵图
        if (getChildCount() == 1 && isVoteExpireItemPKView(getChildAt(0))) {
            //直接显示PK：执行显示绑定
            VoteExpireItemPKView voteItemView = (VoteExpireItemPKView) getChildAt(0);
            voteItemView.setData(voteOptions);
        } else {
            // Any other child set, including an after-vote PK view, is recycled before a pooled
            // expire view is added.
            removeAllVoteView();
            //从缓存中拿出一个展示
            VoteAfterItemPKView voteItemView = VoteItemViewPool.obtainVoteExpireItemView(getContext(), item);
            //内含有执行显示绑定
            voteItemView.setData(voteOptions);
            addView(voteItemView);
        }
    }



    //=================================动画==============================================

    //展示结果动画
    private void showVoteButtonResultAnim(List<VoteOptionItem> voteOptions) {
        // Rebinds the buttons in before-vote mode with click views hidden, then posts the stagger
        // runnable so it runs after this pass has attached every child.
        setVoteBeforeButtonUI(voteOptions, mItem, true);
        //执行动画
        TaskBridge.getDispatcher().post(runVoteButtonResultAnim);
    }

    private void showPkResultAnim(List<VoteOptionItem> voteOptions) {
        // The PK group animates itself from the new option list; this view only forwards the list
        // to it.
        if (mVoteItemPkGroupView == null) {
            return;
        }
        mVoteItemPkGroupView.showResultAnim(voteOptions);
    }


}
