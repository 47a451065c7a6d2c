/*
 * Shows a popup action bar for a list item near the point where it was touched, and highlights the
 * touched view while the bar is up. Callers pass the touch position through setLocation, the text
 * to copy through setData, and the buttons through setActionBtn; when handlePositionOnScreen runs,
 * it places the bar and highlights the anchor. Any button click hides the bar, and removal or
 * fade-out restores the anchor's background.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;

public class ListItemPopActionBarView extends BaseFullScreenDislikeView {
    private ListItemPopupActionBar mListItemPopupActionBar;
    /**
     * Raw screen coordinates of the touch; they stay at zero unless setLocation is called before
     * positioning.
     */
    private float clickRawX = 0;
    private float clickRawY = 0;
    private CharSequence copySource;
    private View mAnchorView;

    public ListItemPopActionBarView(Context context) {
        super(context);
    }

    public ListItemPopActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemPopActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mListItemPopupActionBar = findViewById(ListResourceIds.ll_popup_action_bar);
    }

    @Override
    public void initListener() {
        super.initListener();
        mListItemPopupActionBar.setBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id 1 is the copy button
                if (v.getId() == 1) {
                    copyToClipBoard();
                }
                // Every button closes the bar, whether or not it copies.
                hide();
            }
        });
    }

    @Override
    public void removeSelf() {
        super.removeSelf();
        releaseAnchorView();
    }

    @Override
    public void playFadeOutAnim() {
        super.playFadeOutAnim();
        releaseAnchorView();
    }

    private void releaseAnchorView() {
        if (mAnchorView != null) {
            // The background is restored and the reference dropped, so a removed or faded bar
            // neither holds on to the view nor leaves it highlighted.
            SkinHelper.setViewBackgroundRes(mAnchorView, AttrRes2.attrGroup4Sub16);
            mAnchorView = null;
        }
    }

    private void copyToClipBoard() {
        // Null or empty text copies nothing and shows no toast.
        if (copySource != null && copySource.length() > 0) {
            //将文字复制到剪贴板
            DeviceInfo2.copyToClipboard(copySource.toString());
            ToastHelper2.getInstance().showDefault(getResources().getString(DimenIds.copy_toast));
        }
    }

    @Override
    public int getDislikeViewLayout() {
        return NewsListResourceIds.cell_pop_action_bar_dislike;
    }

    @Override
    public void handlePositionOnScreen(@NonNull View anchorView) {
        mAnchorView = anchorView;
        int parentWidth = this.getWidth();
        int dislikeViewWidth = mDislikeView.getWidth();
        float x = clickRawX;
        // The bar is raised 40 dp above the touch point. Horizontally it is centered only when it
        // has a measured width smaller than this view; for example, a parent 1080 wide and a bar
        // 600 wide give an X of 240. Otherwise the raw touch X is kept.
        float y = clickRawY - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        int dislikeViewLocationX = (int) x;
        int dislikeViewLocationY = (int) y;

        if (parentWidth > dislikeViewWidth && dislikeViewWidth > 0) {
            dislikeViewLocationX = (parentWidth - dislikeViewWidth) / 2;
        }
        setDislikeViewLocation(dislikeViewLocationX, dislikeViewLocationY, true);

        // This highlight is undone by releaseAnchorView when the bar is removed or fades out.
        SkinHelper.setViewBackgroundRes(anchorView, AttrRes2.attrGroup9);
    }

    public void setLocation(float clickRawX, float clickRawY) {
        this.clickRawX = clickRawX;
        this.clickRawY = clickRawY;
    }

    public void setData(CharSequence copySource) {
        this.copySource = copySource;
    }

    public void setActionBtn(String[] btnTitle, int[] btnResId) {
        mListItemPopupActionBar.setActionBtn(btnTitle, btnResId);
    }
}
