/*
 * Toolbar variant for a comment panel shown inside a detail page. It builds its own RelativeLayout
 * root, reports a "pg_cmt_panel" exposure carrying the channel and item parameters, and sets a
 * fixed panel title. Back-button and comment-button clicks close the drawer, and the comment click
 * also marks the detail page as shown. The comment entry is switched off and related-module
 * experiment info is ignored. Static helpers forward single lifecycle calls to a ToolBarManager
 * that may be null.
 */
package com.tencent.news.module.webdetails.toolbar;

import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.news.autoreport.PageReport;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailRelateModuleExpInfo;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContentManager;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class CommentPanelToolbar extends ToolBarManager {
    public RelativeLayout commentLayout;

    public CommentPanelToolbar(DetailIntentParser detailIntentParser, DetailView pageView, int chlsub, ActionBarSceneProvider centerTitleIndexProvider) {
        super(detailIntentParser, pageView, chlsub, centerTitleIndexProvider);
    }

    /**
     * Each static helper here is a null guard around one ToolBarManager call, so callers can pass
     * a toolbar that was never created.
     */
    public static void refreshSkinIfPresent(ToolBarManager toolBarManager) {
        if (toolBarManager != null) {
            toolBarManager.refreshSkin();
        }
    }

    public static void bindActivityIfPresent(ToolBarManager toolBarManager, AbsDetailActivity activity) {
        if (toolBarManager != null) {
            toolBarManager.setActivity(activity);
        }
    }

    public static void setDetailContentIfPresent(ToolBarManager toolBarManager, AbsDetailContentManager contentManager) {
        if (toolBarManager != null) {
            toolBarManager.setDetailContent(contentManager);
        }
    }

    /**
     * Recycling is done through onDetachView.
     */
    public static void recycleIfPresent(ToolBarManager toolBarManager) {
        if (toolBarManager != null) {
            toolBarManager.onDetachView();
        }
    }

    /**
     * Only hides the back button; no other state is changed.
     */
    public static void updateStateIfPresent(ToolBarManager toolBarManager) {
        if (toolBarManager != null) {
            toolBarManager.hideBackButton();
        }
    }

    public static void setSimpleNewsDetailIfPresent(ToolBarManager toolBarManager, SimpleNewsDetail detail) {
        if (toolBarManager != null) {
            toolBarManager.setNewsDetail(detail);
        }
    }

    @Override
    public void initInteractiveView() {
        // The layout must exist before reportPanelExposure binds the page report to it and before
        // initViews receives it as the container.
        commentLayout = new RelativeLayout(pageView.getContext());
        reportPanelExposure();
        initViews(commentLayout, false);
        titleBar.setTitleText(pageView.getContext().getResources().getString(CommentListResIds.comment_panel_title));
        titleBar.refreshTitleText();
    }

    @Override
    public void registerListeners() {
        // Runs super first, then installs the back listener so that back closes the drawer. The
        // null check covers a title bar that was not created.
        super.registerListeners();
        if (titleBar != null) {
            titleBar.setBackBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//别重写其他不相干的逻辑
                    // The EventCollector before and after calls bracket closeDrawer so the click
                    // is recorded for automatic reporting.
                    EventCollector.getInstance().onViewClickedBefore(view);
                    closeDrawer();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
            // An empty listener is still set, so taps on the centre area do nothing.
            titleBar.setCenterLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // do nothing
                }
            });
        }
    }

    @Override
    public void onItemChanged(Item newItem) {
        // Reports exposure again on each item switch so the report follows the current data.
        reportPanelExposure();
    }

    /**
     * Skips the report when detailData is null. Otherwise the report carries chl_id from the
     * source plus the parameter map built from getCommentItem.
     */
    public final void reportPanelExposure() {
        if (detailData == null) {
            return;
        }
        new PageReport.PageReportBuilder().setPage(commentLayout, "pg_cmt_panel").addParam("chl_id", detailData.getSource()).addParams(ItemReportParams.getReportMap(getCommentItem())).reportNow();
    }

    public RelativeLayout getCommentLayout() {
        return commentLayout;
    }

    /**
     * Falls back to a new Item built from the article key when detailData has no item. It returns
     * null only when detailData itself is missing.
     */
    public final Item getCommentItem() {
        if (detailData == null) {
            return null;
        }
        if (detailData.getItem() != null) {
            return detailData.getItem();
        }
        return new Item(detailData.getArticleKey());
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();
        // The background reset is skipped while the layout is absent, for example when refreshSkin
        // runs before initInteractiveView.
        if (pageView != null && commentLayout != null) {
            SkinBackgroundHelper.resetBackground(commentLayout);
        }
    }

    @Override
    public void initActionBarHandler() {
        // Swaps in this panel's handler so comment-button clicks go to CommentButtonListener.
        actionBarHandler = new CommentButtonListener();
    }

    public class CommentButtonListener extends ToolBarActionHandler {
        @Override
        public void onNewsDetailCommentButtonClick(boolean isCommentPanelShown, boolean triggerByCommentCountChange) {
            closeDrawer();
            setDetailPageShown(true);
        }
    }


    @Override
    public void setDetailContent(AbsDetailContentManager contentManager) {
        super.setDetailContent(contentManager);
    }


    @Override
    public void processExp(NewsDetailRelateModuleExpInfo o) {
    }

    @Override
    public boolean shouldShowCommentEntry() {
        return false;
    }
}
