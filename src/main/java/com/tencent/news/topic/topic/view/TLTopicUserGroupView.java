/*
 * Shows up to maxShowHead overlapping avatar heads in an inner RelativeLayout and cycles through a
 * longer URL list by sliding in one new head every few seconds. refresh rebuilds the heads and
 * schedules doAnim 2 s later. doAnim adds a new head at child index 0 and runs a ValueAnimator
 * whose HeadAnimUpdateListener finishes the swap and posts AnimRestartRunnable to repeat it. The
 * running flag, mCurrentAnimPos and the recycled head are package fields shared with those two
 * classes. Attach, focus and visibility changes restart the cycle or stop it through stopAnim.
 */
package com.tencent.news.topic.topic.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.job.image.AsyncImageBroderView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.R;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用户头像view, 头像循环轮播显示
 */
public class TLTopicUserGroupView extends RelativeLayout {


    private static final String TAG = "TLTopicUserGroupView";

    /**
     * 头像大小
     */
    public static final int HEAD_SIZE = DimenUtils.getDimensionPixelSize(R.dimen.headDimension);
    /**
     * 动画时长
     */
    public static final int ANIM_DURATION = 1000;
    /**
     * 用户头像之间的间距
     */
    public static final int MARGIN_LEFT = DimenUtils.getDimensionPixelSize(R.dimen.headOverlayDimension);
    /**
     * 第一个用户头像的间距
     */
    public static final int MARGIN_LEFT_LEFT = DimenUtils.getDimensionPixelSize(R.dimen.headLastMagrinLeft);
    /**
     * 显示头部的个数 默认5
     */
    public static final int DEFAULT_MAX_SHOW_HEAD = 5;

    /**
     * 最多显示几个头像
     */
    public int maxShowHead = DEFAULT_MAX_SHOW_HEAD;
    /**
     * Inner container holding the head views; refresh creates it lazily, so it is null until the
     * first refresh.
     */
    RelativeLayout mUserGroup;
    /**
     * Head removed by the listener when a swap ends; getRecyclerHead reuses it only once it has no
     * parent.
     */
    AsyncImageBroderView mRecycelerHeadView;
    List<String> mShowUrls = new ArrayList<>();
    /**
     * Set by doAnim and left true through the 2 s pause after a swap; it is cleared by stopAnim
     * and AnimRestartRunnable.
     */
    AtomicBoolean mIsDoingAnim = new AtomicBoolean(false);
    int mCurrentAnimPos; //现在准备要出现的头像的位置
    private Context mContext;
    private ValueAnimator mValueAnimator;
    private Runnable mDoAnimDelayRun;
    private Skinnable mSkinUpdate;
    /**
     * Created lazily by HeadAnimUpdateListener and kept here so stopAnim can cancel the pending
     * restart.
     */
    Runnable mNextAnimRun;

    public TLTopicUserGroupView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public TLTopicUserGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TLTopicUserGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    private void createUserGroup() {
        mUserGroup = new RelativeLayout(mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL, TRUE);
        mUserGroup.setLayoutParams(lp);
    }

    /**
     * Undoes a cancelled swap, which can leave the fading old head translucent and the group
     * shifted left.
     */
    private void resetUserGroupPosFromAnim() {
        if (mUserGroup == null) {
            return;
        }

        for (int i = 0; i < mUserGroup.getChildCount(); i++) {
            mUserGroup.getChildAt(i).setAlpha(1);
        }
        mUserGroup.setTranslationX(0);
    }

    /**
     * 延迟2秒执行动画操作
     */
    private void doAnimDelay() {
        if (mDoAnimDelayRun == null) {
            mDoAnimDelayRun = new Runnable() {
                @Override
                public void run() {
                    doAnim();
                }
            };
        }
        // The same runnable instance is reused, so removing it before posting drops any earlier
        // pending start; repeated triggers only push the start back to 2 s after the last one.
        AppUtil.removeFromMainThread(mDoAnimDelayRun);
        AppUtil.postToMainThreadDelayed(mDoAnimDelayRun, 2 * 1000);
    }

    private List<View> getCurrentHeadViewList() {
        List<View> list = new ArrayList<View>();
        if (mUserGroup != null && mUserGroup.getChildCount() > 0) {
            for (int i = 0; i < mUserGroup.getChildCount(); i++) {
                list.add(mUserGroup.getChildAt(i));
            }
        }
        return list;
    }

    /**
     * 根据List的大小 获取显示的用户大小
     */
    public static int getHeadWidth(List<String> urls) {
        if (CollectionUtils.isEmpty(urls)) {
            return 0;
        }
        // Row width: the first head takes HEAD_SIZE and each further one adds MARGIN_LEFT. For
        // example, 3 URLs give HEAD_SIZE + 2 * MARGIN_LEFT, and 8 URLs are capped at 5, giving
        // HEAD_SIZE + 4 * MARGIN_LEFT. The cap is DEFAULT_MAX_SHOW_HEAD rather than maxShowHead,
        // and MARGIN_LEFT_LEFT is not included.
        int minValue = Math.min(urls.size(), DEFAULT_MAX_SHOW_HEAD);
        if (minValue == 1) {
            return HEAD_SIZE;
        } else {
            return HEAD_SIZE + (minValue - 1) * MARGIN_LEFT;
        }
    }

    /**
     * 不停重复做动画
     */
    public void doAnim() {
        // Skips when a swap is running, the group is hidden or the window lacks focus; the focus
        // and visibility callbacks call doAnimDelay again when that changes.
        if (mIsDoingAnim.get() || !ViewUtils.isVisible(mUserGroup) || !mUserGroup.hasWindowFocus()) {
            return;
        }
        int childCount = Math.min(mUserGroup.getChildCount(), maxShowHead);
        // With one head or none there is nothing to rotate.
        if (mUserGroup.getChildCount() <= 1) {
            mIsDoingAnim.set(false);
            return;
        }

        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }

        mIsDoingAnim.set(true);
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        mValueAnimator.setDuration(ANIM_DURATION);

        // The last child is the leftmost head at margin MARGIN_LEFT_LEFT and is drawn on top; this
        // is the head that fades out.
        final AsyncImageBroderView oldHead = (AsyncImageBroderView) mUserGroup.getChildAt(mUserGroup.getChildCount() - 1);

        final AsyncImageBroderView newHead = getRecyclerHead(); //新头像
        // currentIndex % count equals childCount here, which places the new head one slot to the
        // right of the rightmost visible head.
        resetHeadPos(newHead, childCount, childCount + 1);
        // Picks the URL that follows the visible window, wrapping round the list: with 7 URLs, 5
        // heads and mCurrentAnimPos 4, the index is (5 + 4) % 7 = 2.
        newHead.setUrl(mShowUrls.get((childCount + mCurrentAnimPos) % mShowUrls.size()), ImageType.SMALL_IMAGE, R.drawable
                .default_user_head);
        // Index 0 puts the new head at the bottom of the drawing order, under its neighbours, in
        // the same order refresh uses.
        mUserGroup.addView(newHead, 0);

        mValueAnimator.addUpdateListener(new HeadAnimUpdateListener(this, oldHead, newHead));
        mValueAnimator.start();
    }

    /**
     * 获取可以复用的头像view
     */
    private AsyncImageBroderView getRecyclerHead() {
        // The parent check avoids handing back a view still inside a container, which addView
        // would reject.
        if (mRecycelerHeadView != null && mRecycelerHeadView.getParent() == null) {
            mRecycelerHeadView.setAlpha(1f);
            return mRecycelerHeadView;
        }
        return createNewHeadView();
    }

    private void resetHeadPos(AsyncImageBroderView view, int currentIndex, int count) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(HEAD_SIZE, HEAD_SIZE);
        // For example, slot 2 gets left margin MARGIN_LEFT_LEFT + 2 * MARGIN_LEFT. Both callers
        // pass a count larger than currentIndex, so the modulo leaves the index unchanged.
        layoutParams.setMargins(MARGIN_LEFT_LEFT + MARGIN_LEFT * (currentIndex % count), 0, 0, 0);
        view.setLayoutParams(layoutParams);
    }

    public int getSize() {
        return Math.min(mShowUrls.size(), maxShowHead);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        doAnimDelay();
        // The skin listener is created once and reused across attaches; applying a skin calls
        // refresh, so the heads are rebuilt with borders in the current theme colour.
        if (mSkinUpdate == null) {
            mSkinUpdate = new Skinnable() {
                @Override
                public void applySkin() {
                    refresh(mShowUrls);
                }

                @Override
                public void applyTextFont() {
                    SkinNotifier.removeListener(this);
                }
            };
        }
        SkinHelper.bindSkin(this, mSkinUpdate);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stopAnim also removes the pending delayed starts, so none of them fires after the view
        // leaves the window.
        stopAnim();
        SkinHelper.unbindSkin(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            doAnimDelay();
        } else {
            stopAnim();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            doAnimDelay();
        } else {
            stopAnim();
        }
    }

    private void stopAnim() {
        mIsDoingAnim.set(false);
        if (mNextAnimRun != null) {
            AppUtil.removeFromMainThread(mNextAnimRun);
        }
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            // A child count above the number of heads to show means a swap was cancelled before
            // the listener removed the old head. The extra new head at index 0 is dropped, and
            // alpha and translation are restored.
            if (mUserGroup != null && mUserGroup.getChildCount() > Math.min(CollectionUtils.countOf(mShowUrls), maxShowHead)) {
                mUserGroup.removeViewAt(0);
                resetUserGroupPosFromAnim();
            }
        }
        if (mDoAnimDelayRun != null) {
            AppUtil.removeFromMainThread(mDoAnimDelayRun);
        }
    }

    private AsyncImageBroderView createNewHeadView() {
        AsyncImageBroderView view = new AsyncImageBroderView(mContext);
        view.setCornerRadius(R.dimen.news_head_border_radius);
        view.setBroder(SkinHelper.getThemeColor(R.attr.attrGroup4Sub11), DimenUtils.getDimensionPixelSize(R.dimen
                .news_head_border_size));
        return view;
    }


    /**
     * 刷新用户列表
     *
     * @param list 数据List
     */
    public void refresh(List<String> list) {
        // Stops any swap first, so a half-finished one cannot leave an extra head during the
        // rebuild.
        stopAnim();

        if (mUserGroup == null) {
            createUserGroup();
        }
        if (mUserGroup.getParent() != this) {
            addView(mUserGroup);
        }

        // Rotation restarts from the first URL; the list object itself is stored, so later changes
        // to it show up here.
        mCurrentAnimPos = 0;
        mShowUrls = list;
        int size = Math.min(list.size(), maxShowHead);
        if (mUserGroup.getChildCount() > size) {
            mUserGroup.removeViews(size, mUserGroup.getChildCount() - size);
        }

        List<View> currentViews = getCurrentHeadViewList();
        mUserGroup.removeAllViews();
        AsyncImageBroderView headView;


        for (int i = 0; i < size; i++) {
            String url = mShowUrls.get(i);


            if (mUserGroup.getChildCount() > i) {
                headView = (AsyncImageBroderView) currentViews.get(i);
            } else {
                headView = createNewHeadView();
            }
            resetHeadPos(headView, i, size);
            // Adding each head at index 0 leaves URL 0 as the last child, in the leftmost slot and
            // drawn above the others.
            mUserGroup.addView(headView, 0);
            headView.setUrl(url, ImageType.SMALL_IMAGE, R.drawable.default_user_head);
        }
        while (mUserGroup.getChildCount() > size) {
            mUserGroup.removeViewAt(mUserGroup.getChildCount() - 1);
        }
        // Schedules the first swap 2 s later.
        doAnimDelay();
    }

    public void reset() {
        // Reverses the stored list in place, which is the same list object last passed to refresh,
        // then rebuilds so the heads start from its other end.
        if (CollectionUtils.isEmpty(mShowUrls)) return;
        Collections.reverse(mShowUrls);
        refresh(mShowUrls);
    }
}
