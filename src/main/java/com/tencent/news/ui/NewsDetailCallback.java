/*
 * Contract a news detail page offers its helpers: the current item, page index and detail view,
 * image-detail navigation, sharing to several targets and progress updates, on top of
 * FatalLogHost's fatal log and root view.
 */
package com.tencent.news.ui;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.view.DrawObservable.DrawObservableRelativeLayout;
import com.tencent.news.ui.view.NewsDetailView;

public interface NewsDetailCallback extends FatalLogHost {
    int getCurrentPage();

    NewsDetailView getDetailView();

    // The page's root layout, where NewsDetailFocusGuide adds its floating follow guide.
    DrawObservableRelativeLayout getRootView();

    Boolean getIsViewPagerScroll();

    Item getItem();

    void gotoImageDetailActivity(String url, String id, String index, String width, String height, String title, String extra);

    void shareToCircle();

    void shareToQQ();

    void shareToWx();

    void updateProgress(String id, String progress, String total, String state, String extra);
}
