/*
 * Shows a full-screen dislike popup for stream ad items: a reason panel holding a dislike row and
 * an optional complain row split by a divider, plus a small arrow pointing at the tapped anchor,
 * attached to the decor root view. After the base init runs, init binds the rows from the panel
 * layout, adds the arrow as a child of this view and raises the panel above it.
 * handlePositionOnScreen chooses below, above or centred placement from the anchor's bounds. It
 * then places the panel and the arrow through top margins measured from this view's on-screen top,
 * and asks the dislike row for accessibility focus. Clicks on the rows go to the base dislike
 * listener or to the complain listener.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utilshelper.SplashRootViewUtils;

/**
 * 信息流广告不喜欢样式
 */
public class StreamAdDislikeView extends BaseFullScreenDislikeView {
    /**
     * Minimum gap, 50dp, that must be left between the panel and the screen edge before the panel
     * may sit below or above the anchor.
     */
    private final int spaceHeight;
    /**
     * Moves the arrow 1dp into the panel in both the below and above cases, so the arrow overlaps
     * the panel edge instead of leaving a hairline gap.
     */
    private final int arrowVerticalOffset;
    /**
     * Pulls the panel toward the anchor by this many pixels in the below and above cases; it
     * starts at 0 and callers may change it.
     */
    public int reasonViewOffset;
    public View mComplainArea;
    public TextView mComplainSubTitle;
    public ImageView mComplainIcon;
    public TextView mComplainTitle;
    public ImageView mComplainArrow;
    public View mDislikeArea;
    public ImageView mDislikeIcon;
    public TextView mDislikeTitle;
    public TextView mDislikeSubTitle;
    public View mDivider;
    public ImageView mDislikeArrow;
    /**
     * Null means complain clicks are ignored.
     */
    public ComplainListener mComplainListener;

    public interface ComplainListener {
        void onComplainClick();
    }

    public StreamAdDislikeView(Context context) {
        super(context);
        spaceHeight = DimenUtils.dp(50);
        arrowVerticalOffset = DimenUtils.dp(1);
        reasonViewOffset = 0;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mDislikeArea = findViewById(ListResourceIds.dislike_reason_area);
        mDislikeIcon = findViewById(ListResourceIds.dislike_reason_icon);
        mDislikeTitle = findViewById(ListResourceIds.dislike_reason_title);
        mDislikeSubTitle = findViewById(ListResourceIds.dislike_reason_sub_title);
        mDivider = findViewById(ListResourceIds.divider);
        mComplainArea = findViewById(ListResourceIds.complain_area);
        mComplainIcon = findViewById(ListResourceIds.complain_icon);
        mComplainTitle = findViewById(ListResourceIds.complain_title);
        mComplainSubTitle = findViewById(ListResourceIds.complain_sub_title);
        mComplainArrow = findViewById(ListResourceIds.complain_arrow);

        // The arrow is built in code rather than taken from the layout, so its drawable is set
        // only by applyTheme.
        mDislikeArrow = new ImageView(context);
        mDislikeArrow.setId(ListResourceIds.dislike_down_arrow);
        addView(mDislikeArrow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // bringToFront moves the panel to the end of its parent's child order, so when it shares
        // this parent it draws over the arrow added just before and covers the 1dp overlap.
        if (mDislikeView != null) {
            mDislikeView.bringToFront();
        }
    }

    @Override
    public int getDislikeViewLayout() {
        return NewsListResourceIds.stream_ad_dislike_view;
    }

    @Override
    public ViewGroup getRoot() {
        return SplashRootViewUtils.getDecorRootView(mContext);
    }

    /**
     * Example with a usable height of 2000px, a 400px panel and 50dp = 150px: with anchorBottom
     * 1200, 2000-1200-400=400 > 150, so the panel goes below at top 1200 and the arrow is turned
     * 180° to point up. With anchorBottom 1500 and anchorTop 1300, 100 fails, but 1300-400=900 >
     * 150, so the panel goes above at top 900. Otherwise it is centred.
     */
    @Override
    public void handlePositionOnScreen(View anchor) {
        int screenHeight = ScreenUtils.getUsableHeight();
        // Reads the laid-out height, so before layout this is 0 and the checks behave as if the
        // panel had no height.
        int reasonViewHeight = mDislikeView.getHeight();
        int anchorTop = getAnchorTop(anchor);
        int anchorBottom = getAnchorBottom(anchor);
        int reasonViewTop;
        int arrowTop;
        if (screenHeight - anchorBottom - reasonViewHeight > spaceHeight) {
            // 显示在下面
            reasonViewTop = anchorBottom - reasonViewOffset;
            arrowTop = reasonViewTop - mDislikeArrow.getHeight() + arrowVerticalOffset;
            mDislikeArrow.setRotation(180);
        } else if (anchorTop - reasonViewHeight > spaceHeight) {
            // 显示在上面
            reasonViewTop = anchorTop - reasonViewHeight + reasonViewOffset;
            arrowTop = anchorTop - arrowVerticalOffset + reasonViewOffset;
            mDislikeArrow.setRotation(0);
        } else {
            // 显示在中间
            reasonViewTop = (screenHeight - reasonViewHeight) / 2;
            // In the centred case the arrow rotation is left as the previous call set it.
            arrowTop = screenHeight / 2;
        }
        setDislikeViewLocation(reasonViewTop, anchor);
        // Centres the arrow horizontally on the anchor's midpoint; the arrow width is 0 until it
        // has been laid out.
        setArrowLocation(getAnchorMidX(anchor) - mDislikeArrow.getWidth() / 2, arrowTop);
        requestDislikeArea();
    }

    /**
     * Posts a focused accessibility event to the dislike row 300ms later, so a screen reader lands
     * on it once the popup is shown.
     */
    private void requestDislikeArea() {
        if (mDislikeArea != null) {
            mDislikeArea.postDelayed(() -> mDislikeArea.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED), 300L);
        }
    }

    /**
     * x is used as the left margin directly, while y is a screen coordinate turned into this
     * view's space. Example: y=900 with this view's top at 72 on screen gives a topMargin of 828.
     * Params that are not margin params are replaced with fresh wrap-content FrameLayout params.
     */
    private void setArrowLocation(int x, int y) {
        if (mDislikeArrow == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mDislikeArrow.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        int[] rootMargin = new int[2];
        getLocationOnScreen(rootMargin);
        ((MarginLayoutParams) lp).leftMargin = x;
        ((MarginLayoutParams) lp).topMargin = y - rootMargin[1];
        mDislikeArrow.setLayoutParams(lp);
    }

    /**
     * Reapplies skin resources to this mask, the panel background, both rows, the divider and the
     * code-built arrow.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        SkinHelper.setViewBackgroundRes(this, AttrRes2.mask_color);
        SkinHelper.setViewBackgroundRes(mDislikeView, ResDrawables.dislike_reason_area_bg);
        SkinHelper.setImageViewRes(mDislikeIcon, NewsListLayouts.dislike_icon);
        SkinHelper.setTextColorRes(mDislikeTitle, AttrRes2.title_text_color);
        SkinHelper.setTextColorRes(mDislikeSubTitle, AttrRes2.sub_title_text_color);
        SkinHelper.setImageViewRes(mComplainIcon, NewsListLayouts.complain_icon);
        SkinHelper.setTextColorRes(mComplainTitle, AttrRes2.title_text_color);
        SkinHelper.setTextColorRes(mComplainSubTitle, AttrRes2.sub_title_text_color);
        SkinHelper.setImageViewRes(mComplainArrow, NewsListLayouts.complain_arrow);
        SkinHelper.setViewBackgroundRes(mDivider, AttrRes2.divider_color);
        SkinHelper.setImageViewRes(mDislikeArrow, NewsListLayouts.dislike_arrow);
    }

    /**
     * Both row fields are dereferenced without a check, so init must already have found them.
     */
    @Override
    public void initListener() {
        super.initListener();

        mDislikeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDislikeListener != null) {
                    mDislikeListener.onDislike(mDislikeArea);
                }
            }
        });

        mComplainArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mComplainListener != null) {
                    mComplainListener.onComplainClick();
                }
            }
        });
    }

    /**
     * Turns the screen y into a top margin the same way setArrowLocation does. When the current
     * right margin is larger than the anchor's right edge, both side margins are reset to the
     * dislike_view_margin dimension, keeping the panel inside the screen.
     */
    public void setDislikeViewLocation(int y, View anchor) {
        if (mDislikeView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mDislikeView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        //弹窗可能超出屏幕，此处限制一下
        final int anchorRight = getAnchorRight(anchor);
        boolean isExceedingScreen = ((FrameLayout.LayoutParams) lp).rightMargin > anchorRight;
        if (isExceedingScreen) {
            ((FrameLayout.LayoutParams) lp).leftMargin = ((FrameLayout.LayoutParams) lp).rightMargin = DimenUtils.getDimenPxInt(ResourceIds.dislike_view_margin);
        }

        int[] rootMargin = new int[2];
        getLocationOnScreen(rootMargin);
        ((FrameLayout.LayoutParams) lp).topMargin = y - rootMargin[1];

        mDislikeView.setLayoutParams(lp);
    }

    /**
     * The divider is shown together with the complain row, so it only separates two visible rows.
     */
    public void showComplainView() {
        if (mComplainArea != null) {
            mComplainArea.setVisibility(View.VISIBLE);
        }
        if (mDivider != null) {
            mDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the divider together with the row, so no separator is left under a lone dislike row.
     */
    public void hideComplainView() {
        if (mComplainArea != null) {
            mComplainArea.setVisibility(View.GONE);
        }
        if (mDivider != null) {
            mDivider.setVisibility(View.GONE);
        }
    }

    public void setComplainListener(ComplainListener complainListener) {
        mComplainListener = complainListener;
    }

    /**
     * mDislikeSubTitle is used without a null check, so this needs init to have found the subtitle
     * view.
     */
    public void setDislikeSubTitle(String title) {
        mDislikeSubTitle.setText(title);
    }
}
