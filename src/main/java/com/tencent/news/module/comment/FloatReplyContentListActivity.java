/*
 * Shows the reply list as a bottom sheet over a transparent, dimmed window. initViews finds the
 * views and then calls setupPanel, which starts the panel collapsed and expands it after a 110 ms
 * main-thread delay. Panel state drives the page's lifetime: reaching COLLAPSED finishes the
 * activity, so the close button, top bar, overlay, fade area, back key, right slide and horizontal
 * gesture all close the page by collapsing the panel. Slide progress is mirrored into the mask
 * view's drag offset so the dim follows the sheet. Touch and configuration events are reported to
 * EventCollector around the normal handling.
 */
package com.tencent.news.module.comment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.module.comment.view.FloatCommentDetailView;
import com.tencent.news.module.comment.view.FloatReplyRoot;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.DrawableRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.sliding.SlidingAttrIds;
import com.tencent.news.ui.component.DrawableIds;
import com.tencent.news.ui.slidingout.DimMaskView;
import com.tencent.news.ui.slidingout.SlidingLayout;
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout;
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout.PanelState;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import kotlin.Unit;

@LandingPage(path = "/comment/reply/float/list")
public class FloatReplyContentListActivity extends ReplyContentListActivity {

    /**
     * Assigned in initViews from the float layout; setupPanel checks panelLayout for null before
     * wiring it.
     */
    public LinearLayout topBar;
    public LinearLayout bottomBar;
    public TextView backToTopView;
    public ImageView closeButton;
    public SlidingUpPanelLayout panelLayout;
    public FrameLayout overlayFrame;

    @Override
    public int getLayoutId() {
        return CommentListLayouts.floatLayoutId;
    }

    @Override
    public void initViews() {
        contentContainer = findViewById(ResIds.contentContainerId);
        emptyView = findViewById(ResIds.emptyViewId);
        bottomBar = findViewById(ResIds.bottomBarId);
        topBar = findViewById(ResIds.topBarId);
        commentDetailView = findViewById(ResIds.commentDetailId);
        backToTopView = findViewById(CommentListIds.backToTopId);
        closeButton = findViewById(CommentListIds.closeButtonId);
        panelLayout = findViewById(ResIds.panelLayoutId);
        overlayFrame = findViewById(ResIds.overlayFrameId);
        // Marks the detail view as shown from a detail page inside the float, and sets auto-like
        // from the schema parameters.
        if (commentDetailView != null) {
            commentDetailView.setFromDetail(true);
            commentDetailView.setFromFloat(true);
            commentDetailView.setIsFromScheme(isFromScheme());
            commentDetailView.setAutoLike(WebDetailParams.isLikeBehavior(this.getSchemaParams()));
        }
        // The callback returns null because it stands in for a Kotlin function returning Unit.
        if (commentDetailView instanceof FloatCommentDetailView) {
            ((FloatCommentDetailView) commentDetailView).onSlideRight(() -> {
                collapsePanel();
                return null;
            });
        }
        // Runs last so every view it wires has already been looked up.
        setupPanel();
    }

    public final void setupPanel() {
        // 设置顶部padding
        ViewUtils.setPaddingTop(topBar, ScreenUtils.getStatusBarHeight(this) +
                DimenUtils.getDimen(com.tencent.news.res.ResourceIds.topBarHeight));
        // 设置滑动控件监听
        if (panelLayout != null) {
            // A transparent covered fade keeps the panel from adding its own color on top of the
            // mask view's dim.
            panelLayout.setCoveredFadeColor(Color.TRANSPARENT);
            // The state is set before the slide listener is added, so this initial COLLAPSED does
            // not reach the finish branch below; the delayed expand then animates the sheet up.
            panelLayout.setPanelState(PanelState.COLLAPSED);
            AppUtil.postToMainThreadDelayed(this::expandPanel, 110L);
            panelLayout.addPanelSlideListener(new SlidingUpPanelLayout.d() {
                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                    // slideOffset 1 means fully expanded, giving drag offset 0; at 0.3 the offset
                    // is 0.7.
                    if (getMaskView() != null) {
                        getMaskView().setDragOffset(1 - slideOffset);
                    }
                }

                @Override
                public void onStateChanged(View panel, PanelState previousState, final PanelState newState) {
                    // Collapse is the exit path: the mask is set to full offset before the
                    // activity finishes.
                    if (newState == PanelState.COLLAPSED) {
                        if (getMaskView() != null) {
                            getMaskView().setDragOffset(1);
                        }
                        FloatReplyContentListActivity.this.finish();
                    }
                    if (newState == PanelState.EXPANDED) {
                        if (getMaskView() != null) {
                            getMaskView().setDragOffset(0);
                        }
                    }
                    // 松手后面板停在中间位置时，强制使其下坠
                    if (previousState == PanelState.DRAGGING && newState != PanelState.COLLAPSED && newState != PanelState.EXPANDED) {
                        getPanelLayout(FloatReplyContentListActivity.this).setPanelState(PanelState.COLLAPSED);
                    }
                }
            });
            panelLayout.setFadeOnClickListener(this::onFadeClicked);
        }
        ViewUtils.setClickListenerSafe(closeButton, this::onCloseClicked);
        // The bottom bar handler only reports the click and leaves the panel state unchanged.
        ViewUtils.setClickListenerSafe(bottomBar, FloatReplyContentListActivity::onBottomBarClicked);
        ViewUtils.setClickListenerSafe(overlayFrame, this::onOverlayClicked);
        ViewUtils.setClickListenerSafe(topBar, this::onTopBarClicked);
        ViewUtils.setClickListenerSafe(backToTopView, this::onBackToTopClicked);
        SlidingLayout slidingLayout = getSlidingLayout();
        if (slidingLayout != null) {
            // The drawable must be a GradientDrawable or the cast throws ClassCastException.
            slidingLayout.setShadowDrawable((GradientDrawable) getResources().getDrawable(SlidingAttrIds.THIRD_ID));
        }
        DimMaskView dimMaskView = getMaskView();
        if (dimMaskView != null) {
            // The mask dims without scaling and keeps drawing, so its drag offset stays visible at
            // both ends.
            dimMaskView.enableScale(false);
            dimMaskView.enableDim(true);
            dimMaskView.setShouldAlwaysDraw(true);
        }
        if (contentContainer instanceof FloatReplyRoot) {
            ((FloatReplyRoot) contentContainer).setHorizontalCallback(() -> {
                getPanelLayout(this).setPanelState(PanelState.COLLAPSED);
                return null;
            });
        }
    }

    /**
     * DRAGGING and ANCHORED count as open, so back pressed mid-drag also collapses; COLLAPSED and
     * any other state fall through to the base key handling.
     */
    public final boolean isPanelOpen() {
        return panelLayout != null && (panelLayout.getPanelState() == PanelState.EXPANDED ||
                panelLayout.getPanelState() == PanelState.DRAGGING ||
                panelLayout.getPanelState() == PanelState.ANCHORED);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back consumes the event and collapses the sheet; finishing happens later in the state
        // listener.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isPanelOpen()) {
            panelLayout.setPanelState(PanelState.COLLAPSED);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onPanelSlide(View view, float slideOffset) {
        // Searches under the view passed in; the overlay fades out as the panel opens, e.g. offset
        // 0.25 gives alpha 0.75.
        View overlay = view.findViewById(ResIds.overlayFrameId);
        if (overlay != null) {
            ViewUtils.setAlpha(overlay, 1.0F - slideOffset);
        }
    }

    /**
     * Shaped as a Unit-returning function for the detail view's slide-right callback.
     */
    private Unit collapsePanel() {
        panelLayout.setPanelState(PanelState.COLLAPSED);
        return null;
    }

    private void expandPanel() {
        panelLayout.setPanelState(PanelState.EXPANDED);
    }

    /**
     * Static accessor used from the anonymous listener and lambdas to reach the panel.
     */
    public static SlidingUpPanelLayout getPanelLayout(FloatReplyContentListActivity self) {
        return self.panelLayout;
    }

    private void onFadeClicked(View view) {
        // The before and after reports bracket the handler's work so the collector sees the click
        // around it.
        EventCollector.getInstance().onViewClickedBefore(view);
        panelLayout.setPanelState(PanelState.COLLAPSED);
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onCloseClicked(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        panelLayout.setPanelState(PanelState.COLLAPSED);
        EventCollector.getInstance().onViewClicked(view);
    }

    public static void onBottomBarClicked(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onOverlayClicked(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        panelLayout.setPanelState(PanelState.COLLAPSED);
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onTopBarClicked(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        panelLayout.setPanelState(PanelState.COLLAPSED);
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onBackToTopClicked(View view) {
        // Back-to-top only scrolls the detail view and leaves the panel as it is.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (commentDetailView != null) {
            commentDetailView.scrollToPageTop();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void setCreatePendingTransition() {
        // Enter animation for the sheet's opening.
        overridePendingTransition(DrawableRes2.drawableId9, DrawableRes2.drawableId8);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so it replaces the default exit transition.
        overridePendingTransition(DrawableIds.ICON_05, DrawableIds.ICON_05);
    }

    @Override
    public boolean enableTransparentMode() {
        // Lets the page beneath show through the dimmed area around the sheet.
        return true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base activity's horizontal slide-out is turned off; closing goes through panel
        // collapse instead.
        disableHorizontalSlide(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Reported once before dispatch and again with the dispatch result, the last flag telling
        // the two calls apart.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }
}
