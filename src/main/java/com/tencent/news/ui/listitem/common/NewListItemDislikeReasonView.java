/*
 * Shows a full-screen dislike panel beside a list item. setItem loads the item's new-style dislike
 * options and builds a vertical list of reason rows inside the root container.
 * handlePositionOnScreen places that panel above or below the anchor view, with an arrow pointing
 * at it. A reason with at most one menu entry is recorded on the item and reported to the dislike
 * listener at once. A reason with more entries slides in a DislikeTagsView, whose back button
 * slides the list back and whose commit records the chosen options; isTagDetailShown tracks which
 * page is visible, so an animated hide first returns to the list.
 */
package com.tencent.news.ui.listitem.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.DislikeOption;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewDislikeOption;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.DislikeReasonItemView;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * 新版不喜欢浮层
 */
public class NewListItemDislikeReasonView extends BaseFullScreenDislikeView {

    /**
     * Arrow image created in init and added directly to this frame, outside the panel; it is
     * rotated 180 degrees when the panel sits below the anchor.
     */
    private ImageView mDislikeArrow;
    /**
     * Options taken from the item in setItem; each row's click listener looks its option up by
     * position in this list, so the list must not change between showList and a click.
     */
    private List<NewDislikeOption> mDislikeReasonLabels;
    private Item mItem;
    /**
     * Container found in init by id; its single child is swapped between the reason list and the
     * tags view.
     */
    private ViewGroup rootView;
    /**
     * Set by showTags and cleared by showList; hide reads it to decide whether an animated hide
     * only goes back to the list.
     */
    private boolean isTagDetailShown;
    /**
     * Replaced with a new instance on every showTags call; the commit callback reports whichever
     * instance is current.
     */
    public DislikeTagsView tagsView;
    private String channelId;

    /**
     * Minimum free space (50dp) that must remain between the panel and the screen edge for
     * handlePositionOnScreen to put the panel below or above the anchor rather than centring it.
     */
    private int SPACE_HEIGHT;
    /**
     * Overlap of the arrow into the panel, so the arrow meets the panel edge with no visible gap.
     */
    private int ARROW_VERTICAL_OFFSET;
    private int REASON_VIEW_OFFSET;

    /**
     * When a redirector handles construction, the assignments below are skipped and the int fields
     * keep their default of zero.
     */
    public NewListItemDislikeReasonView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        isTagDetailShown = false;
        SPACE_HEIGHT = DimenUtils.dpToPx(50);
        ARROW_VERTICAL_OFFSET = DimenUtils.dpToPx(1);
        REASON_VIEW_OFFSET = 0;
    }

    public NewListItemDislikeReasonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        isTagDetailShown = false;
        SPACE_HEIGHT = DimenUtils.dpToPx(50);
        ARROW_VERTICAL_OFFSET = DimenUtils.dpToPx(1);
        REASON_VIEW_OFFSET = 0;
    }

    public NewListItemDislikeReasonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        isTagDetailShown = false;
        SPACE_HEIGHT = DimenUtils.dpToPx(50);
        ARROW_VERTICAL_OFFSET = DimenUtils.dpToPx(1);
        REASON_VIEW_OFFSET = 0;
    }

    /**
     * Chooses between an immediate dislike and the tag page by the number of menu entries. For
     * zero or one entry, the whole menuItems list, possibly empty, is stored on the item and the
     * listener fires; with no listener set, nothing happens. For example, an option with three
     * entries opens the tag page. menuItems must be non-null, because its size is read first.
     */
    private void onItemClick(NewDislikeOption option, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, option, view);
            return;
        }

        if (option.menuItems.size() <= 1) {
            if (mDislikeListener != null) {
                mItem.setSelectedDislikeOption(option.menuItems);
                mDislikeListener.onDislike(view);
            }
        } else {
            showTags(option);
        }
    }

    /**
     * Positions the arrow by its left and top margins inside this frame. It does nothing before
     * init has created the arrow, and it supplies wrap-content params if the arrow has none yet.
     */
    private void setArrowLocation(int left, int top) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, Integer.valueOf(left), Integer.valueOf(top)});
            return;
        }
        if (mDislikeArrow == null) {
            return;
        }
        ViewGroup.LayoutParams params = mDislikeArrow.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((FrameLayout.LayoutParams)params).leftMargin = left;
        ((FrameLayout.LayoutParams)params).topMargin = top;
        mDislikeArrow.setLayoutParams(params);
    }

    /**
     * Rebuilds the whole reason list from mDislikeReasonLabels on every call rather than reusing
     * the earlier one. That is why returning from the tag page and a fresh setItem both come back
     * to a list that matches the current options.
     */
    private void showList(boolean needAnim){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, needAnim);
            return;
        }
        isTagDetailShown = false;
        LinearLayout llDislikeReasons = new LinearLayout(getContext());
        llDislikeReasons.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < mDislikeReasonLabels.size(); i++) {
            // The loop index is copied into a final local so each anonymous listener captures its
            // own row position.
            final int index = i;
            DislikeReasonItemView itemView = new DislikeReasonItemView(getContext())
                    .setDislikeOption(mDislikeReasonLabels.get(i))
                    .setOnClickListenter(new View.OnClickListener() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27135, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, NewListItemDislikeReasonView.this, index);
                            }
                        }

                        @Override
                        public void onClick(View v) {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27135, (short) 2);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 2, this, v);
                                return;
                            }
                            EventCollector.getInstance().onViewClickedBefore(v);
                            onItemClick(mDislikeReasonLabels.get(index), v);
                            EventCollector.getInstance().onViewClicked(v);
                        }
                    });

            // Only the last row hides its divider, so no line is drawn below the final reason.
            if (i == mDislikeReasonLabels.size() - 1) {
                itemView.setDivideViewGone();
            }
            llDislikeReasons.addView(itemView);
        }

        // Removing every child discards the tags view (if shown) before the list is added back.
        rootView.removeAllViews();
        if (needAnim){
            rootView.addView(llDislikeReasons);
            // The list slides in from the left, moving translationX from minus the container width
            // to 0 over 200 ms. This mirrors the tags view, which enters from the right.
            ObjectAnimator yAnim = ObjectAnimator.ofFloat(llDislikeReasons, "translationX", -rootView.getWidth(), 0);
            yAnim.setDuration(200);
            yAnim.start();
        }else {
            rootView.addView(llDislikeReasons);
        }
    }

    private void showTags(NewDislikeOption data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, data);
            return;
        }
        isTagDetailShown = true;

        // The height is read before the children are removed, so the tags view gets the same
        // height as the list it replaces and the already-positioned panel keeps its size.
        int rootViewHeight = rootView.getHeight();
        tagsView = new DislikeTagsView(getContext());
        rootView.removeAllViews();
        rootView.addView(tagsView, LayoutParams.MATCH_PARENT, rootViewHeight);

        // Slides the tags view in from the right edge, moving translationX from the container
        // width to 0 over 200 ms.
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(tagsView, "translationX", rootView.getWidth(), 0);
        yAnim.setDuration(200);
        yAnim.start();
        tagsView.setOnBtnClickListener(new DislikeTagsView.DislikeCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27136, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, NewListItemDislikeReasonView.this);
                }
            }

            @Override
            public void onBackClick() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27136, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this);
                    return;
                }
                // Back rebuilds the list with its slide-in animation and clears isTagDetailShown.
                showList(true);
            }

            @Override
            public void onCommit(List<DislikeOption> options) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27136, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, options);
                    return;
                }
                // Commit stores the chosen options on the item and reports tagsView as the clicked
                // view. The listener is called without the null check used in onItemClick.
                mItem.setSelectedDislikeOption(options);
                mDislikeListener.onDislike(tagsView);
            }
        });

        // Data is given to the tags view after its callback is attached.
        tagsView.setData(data);
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        super.applyTheme();
        // The frame itself gets the mask colour, dimming everything outside the panel; the panel
        // and the arrow get their own skin resources.
        SkinHelper.setViewBackgroundRes(this, com.tencent.news.res.ResColors.std_mask);
        SkinHelper.setViewBackgroundRes(mDislikeView, com.tencent.news.res.ResDrawables.global_list_item_dislike_bg_normal);
        SkinHelper.setImageViewRes(mDislikeArrow, com.tencent.news.news.list.ListDrawables.news_list_item_dislike_arrow_normal);
    }

    @Override
    public int getDislikeViewLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return com.tencent.news.news.list.ListLayouts.news_list_item_dislike_reason_panel;
    }

    @Override
    public void handlePositionOnScreen(@NonNull View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, view);
            return;
        }
        // Tries below the anchor first, then above, and otherwise centres the panel vertically.
        // Example: usable height 2000, panel 600, anchor bottom 1200, and SPACE_HEIGHT 150 give
        // 2000 - 1200 - 600 = 200 > 150, so the panel top is 1200. The arrow is then rotated 180
        // degrees and placed its own height above that top, plus the offset. In the centred case
        // the arrow's rotation is left as it was from the previous call.
        int sreenHeight = ScreenUtils.getUsableHeight();
        int listHeight = mDislikeView.getHeight();

        int anchorTop = getAnchorTop(view);
        int anchorBottom = getAnchorBottom(view);

        int arrowTop;
        int lisTop;

        if ((sreenHeight - anchorBottom - listHeight) > SPACE_HEIGHT) {
            lisTop = anchorBottom;
            arrowTop = lisTop - mDislikeArrow.getHeight() + ARROW_VERTICAL_OFFSET;
            mDislikeArrow.setRotation(180);
        } else if ((anchorTop - listHeight) > SPACE_HEIGHT) {
            arrowTop = anchorTop - ARROW_VERTICAL_OFFSET;
            lisTop = anchorTop - listHeight;
            mDislikeArrow.setRotation(0);
        } else {
            arrowTop = sreenHeight / 2;
            lisTop = (sreenHeight - listHeight) / 2;
        }

        setDislikeViewLocation(0, lisTop, true);

        // Centres the arrow horizontally on the anchor's midpoint; the panel itself always starts
        // at x = 0.
        int arrowLeft = getAnchorMidX(view) - mDislikeArrow.getWidth() / 2;
        setArrowLocation(arrowLeft, arrowTop);
    }

    @Override
    public void hide(boolean useAnimation, boolean callHideCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, Boolean.valueOf(useAnimation), Boolean.valueOf(callHideCallback)});
            return;
        }
        // Ignored while not showing or while an animation runs. An animated hide from the tag page
        // only returns to the list, while a hide without animation closes the panel from either
        // page.
        if (mIsShowing && !isDoingAnim()) {

            if (useAnimation && isTagDetailShown) {
                showList(true);
                return;
            }

            super.hide(useAnimation, callHideCallback);
        }
    }

    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        super.init(context);
        // The arrow is added after super.init, and the panel is then brought to the front. This
        // puts the panel last in drawing order, so it is drawn over the arrow where the two
        // overlap.
        mDislikeArrow = new ImageView(context);
        mDislikeArrow.setId(com.tencent.news.news.list.ListIds.dislike_arrow);
        this.addView(mDislikeArrow, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        mDislikeView.bringToFront();

        // Looked up after super.init, so the root_container id must already be in this view's tree
        // by then.
        rootView = findViewById(com.tencent.news.news.list.ListIds.root_container);
    }

    @Override
    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.initListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setItem(Item item, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27137, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item, channelId);
            return;
        }
        // The item must be non-null, since its options are read right after. Building the list
        // without animation also resets the panel to the reason page for the new item.
        super.setItem(item, channelId);
        this.mItem = item;
        this.channelId = channelId;
        mDislikeReasonLabels = item.getNewDislikeOption();
        showList(false);
    }
}
