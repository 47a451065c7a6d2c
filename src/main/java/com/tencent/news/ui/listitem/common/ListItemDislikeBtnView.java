/*
 * Renders a dislike button, made of text with a left icon plus an arrow, on top of
 * BaseFullScreenDislikeView. It supplies the button's layout, places it beside an anchor view and
 * forwards clicks to mDislikeListener. init, initListener and applyTheme each call the base
 * version first and then add their own step: finding the text and arrow views, setting the click
 * handler on mDislikeView, or skinning these views. When PatchRedirectCenter returns a redirector,
 * a method hands the call to it and skips its own body. In the constructors the redirector runs
 * after the super constructor.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.ListDrawables;
import com.tencent.news.news.list.ListIds;
import com.tencent.news.news.list.ListLayouts;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.skin.SkinHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 *  不推荐按钮
 */
public class ListItemDislikeBtnView extends BaseFullScreenDislikeView {
    /**
     * Public and assigned only in init, so both fields are null until init has run.
     */
    public TextView mDislikeBtnView;
    public ImageView mDislikeArrow;

    public ListItemDislikeBtnView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27123, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ListItemDislikeBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27123, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public ListItemDislikeBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27123, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27123, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The base theme is applied first, so the button background, text color, arrow and icon
        // set below take precedence over it.
        super.applyTheme();
        SkinHelper.setViewBackgroundRes(mDislikeBtnView, ResDrawables.dislikeBtnBackground);
        SkinHelper.setTextColorRes(mDislikeBtnView, ResColors.textPrimary);
        SkinHelper.setImageViewRes(mDislikeArrow, ListDrawables.dislikeArrow);
        applyDislikeIconTheme();
    }

    @Override
    public int getDislikeViewLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27123, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return ListLayouts.dislikeBtnView;
    }

    @Override
    public void handlePositionOnScreen(@NonNull View anchor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27123, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, anchor);
            return;
        }
        // Puts the dislike view's right edge on the anchor's left edge and centers it vertically
        // on the anchor. Example: anchor left 600, width 200 gives left 400; anchor middle 500,
        // height 80 gives top 460. Before the view is measured, its width and height are 0, so it
        // is placed at the anchor's left edge and middle.
        final int dislikeViewWidth = mDislikeView.getWidth();
        final int dislikeViewHeight = mDislikeView.getHeight();
        final int dislikeViewLeft = getAnchorLeft(anchor) - dislikeViewWidth;
        final int dislikeViewTop = getAnchorMidY(anchor) - dislikeViewHeight / 2;
        setDislikeViewLocation(dislikeViewLeft, dislikeViewTop);
    }

    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27123, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // The base init runs first; the text and arrow views are then looked up in this view's
        // tree.
        super.init(context);
        mDislikeBtnView = findViewById(ListIds.dislikeBtnText);
        mDislikeArrow = findViewById(ListIds.dislikeArrow);
    }

    @Override
    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27123, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.initListener();
        mDislikeView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27122, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ListItemDislikeBtnView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27122, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Passes the button's text view rather than the clicked view; when no listener is
                // set, the click only records the click events.
                if (null != mDislikeListener) {
                    mDislikeListener.onDislike(mDislikeBtnView);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Public so callers can refresh just the left icon; applyTheme also calls it last.
     */
    public void applyDislikeIconTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27123, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        SkinHelper.setTextLeftDrawable(mDislikeBtnView, ListDrawables.dislikeIcon);
    }

}
