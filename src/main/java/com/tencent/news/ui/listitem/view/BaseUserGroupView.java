/*
 * Lays out a row of avatar images from a list of URLs, each head shifted left by a fixed margin
 * step so that neighbours overlap. The setters store size, margin step, corner radius and overlap
 * mode. updateUI then reuses, adds or trims child views to match the list, and reapplies layout
 * params and URLs. In left-cover-right mode new heads are inserted at child index 0, so the first
 * URL sits at the highest index and is drawn over the head to its right. Negative settings fall
 * back to the defaults loaded once in the static block.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.news.job.image.AsyncImageBroderView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;

import java.util.List;

/**
 * 参与者列表的承载view
 */
public class BaseUserGroupView extends RelativeLayout {

    private static final int DEFAULT_HEAD_SIZE;

    private static final int DEFAULT_HEAD_MARGIN_LEFT;

    private static final int DEFAULT_HEAD_CORNER_RADIUS;

    private Context mContext;

    /**
     * When true, earlier heads draw over later ones; this decides both where new children are
     * inserted and how updateUI maps URLs onto existing children.
     */
    private boolean mIsLeftCoverRightMode = true;

    private int mHeadSize = DEFAULT_HEAD_SIZE;

    private int mHeadLeftMargin = DEFAULT_HEAD_MARGIN_LEFT;

    private int mHeadCornerRadius = DEFAULT_HEAD_CORNER_RADIUS;

    static {
        DEFAULT_HEAD_SIZE = DimenUtils.getDimenPixels(ResourceIds.userHeadSize);
        DEFAULT_HEAD_MARGIN_LEFT = DimenUtils.getDimenPixels(ResourceIds.userHeadMargin);
        DEFAULT_HEAD_CORNER_RADIUS = DimenUtils.getDimenPixels(ResourceIds.userHeadMargin);
    }

    public BaseUserGroupView(Context context) {
        this(context, null);
    }

    public BaseUserGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseUserGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        create(context);
    }

    /**
     * 初始化View
     */
    private void create(Context context) {
        mContext = context;
    }

    /**
     * 头像是否左覆盖右
     */
    public void setLeftCoverRightMode(boolean isLeftCoverRight) {
        // 显示模式发生变化，需要重置view
        if (mIsLeftCoverRightMode != isLeftCoverRight) {
            // Child order means opposite things in the two modes, so the existing views are
            // dropped and the next updateUI rebuilds them in the new order.
            removeAllViews();
            mIsLeftCoverRightMode = isLeftCoverRight;
        }
    }

    /**
     * 设置头像大小
     */
    public void setHeadSize(int headSize) {
        // Takes effect at the next updateUI, because layout params are rebuilt for every head
        // there.
        mHeadSize = headSize;
    }

    /**
     * 设置头像相对定位（左面头像覆盖有面头像），这里只需要设置左值，上下右都为0
     */
    public void setHeadLeftMargin(int margin) {
        mHeadLeftMargin = margin;
    }

    /**
     * 设置头像圆角度数
     */
    public void setHeadCornerRadius(int radius) {
        // The radius is applied only when a head view is created, so views that already exist keep
        // their old radius.
        mHeadCornerRadius = radius;
    }

    /**
     * 更新头像列表
     */
    public void updateUI(List<String> headUrls) {
        // A null or empty list clears every head.
        if (CollectionUtils.isEmpty(headUrls)) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            return;
        }

        int headCount = headUrls.size();
        int childCount = getChildCount();
        // Surplus views are removed from the highest child indices.
        if (childCount > headCount) {
            // 头像需要减少时，直接减去尾列的
            removeViews(headCount, childCount - headCount);
        }

        AsyncImageBroderView layoutHead;
        for (int i = 0; i < headCount; i++) {
            String url = headUrls.get(i);
            // Indexes past the existing children get new views. Reused views are found by
            // position, reversed in left-cover-right mode because new heads went in at index 0.
            // Example: with 3 children, 5 URLs and left mode, URLs 0, 1 and 2 take children 2, 1
            // and 0, and URLs 3 and 4 are created and inserted at 0.
            if (i > childCount - 1) {
                layoutHead = createUserHeadView();
                addUserHeadView(layoutHead);
            } else {
                // 获取时要注意头像的覆盖模式
                layoutHead = (AsyncImageBroderView) getChildAt(!mIsLeftCoverRightMode ? i : Math.min(headCount, childCount) - 1 - i);
            }

            resetUserHeadViewLayoutParams(layoutHead, i, headCount);
            layoutHead.setUrl(url, ImageType.SMALL_IMAGE, ResIdsPrimary.defaultAvatar);
        }
    }

    private void resetUserHeadViewLayoutParams(AsyncImageBroderView layoutHead, int index, int count) {
        // A negative size or margin is replaced by the default and stored back, so later heads use
        // the default too.
        if (mHeadSize < 0) {
            mHeadSize = DEFAULT_HEAD_SIZE;
        }
        if (mHeadLeftMargin < 0) {
            mHeadLeftMargin = DEFAULT_HEAD_MARGIN_LEFT;
        }

        LayoutParams headLp = new RelativeLayout.LayoutParams(mHeadSize, mHeadSize);
        // index is always below count, so the left margin is index times the step; with a 10px
        // step the third head (index 2) starts at 20px.
        headLp.setMargins(mHeadLeftMargin * (index % count), 0, 0, 0);
        layoutHead.setLayoutParams(headLp);
    }

    private AsyncImageBroderView createUserHeadView() {
        if (mHeadCornerRadius < 0) {
            mHeadCornerRadius = DEFAULT_HEAD_CORNER_RADIUS;
        }

        AsyncImageBroderView headView = new AsyncImageBroderView(mContext);
        headView.setCornerRadius(Float.valueOf(mHeadCornerRadius));
        // The border colour is read from the current theme only when the view is created.
        headView.setBroder(SkinHelper.getThemeColor(AttrRes2.userGroupBorder), DimenUtils.getDimenPixels(ResourceIds.userHeadBorderWidth));
        return headView;
    }

    // 是否是左覆盖右模式，是则添加到第一个
    private void addUserHeadView(AsyncImageBroderView userHeadView) {
        // Inserting at index 0 puts the newest view lowest in drawing order, beneath the heads
        // added before it.
        if (mIsLeftCoverRightMode) {
            addView(userHeadView, 0);
        } else {
            addView(userHeadView);
        }
    }
}
