package com.tencent.news.pullrefreshrecyclerview.interfaces;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * the view of listview with the loading view and the background view for init,the pull refresh framelayout
 */
public interface IPullRefreshFrameLayout {

    /**
     * 默认的loading背景类型
     *
     * @return
     */
    int getDefaultLoadingBgType();

    /**
     * 默认的ListView类型
     *
     * @return
     */
    int getDefaultListViewType();

    /**
     * 是否使用PullToRefreshRecyclerView
     *
     * @return
     */
    boolean isRecyclerView();

    /**
     * 默认的footer类型
     *
     * @return
     */
    int getDefaultFooterType();

    /**
     * 加载xml布局
     */
    void inflateLayout();

    /**
     * 初始化PullToRefreshListview or PullToRefreshRecyclerview
     */
    void initRecyclerOrListView();

    /**
     * 应用loadinglayout theme
     */
    void applyLoadingLayoutTheme();

    /**
     * 应用空白页面layout theme
     */
    void applyEmptyLayoutTheme();

    /**
     * showCircleOnly asks for only the progress circle, without the rest of the loading page.
     */
    void inflateOrDisplayLoadingLayout(boolean showCircleOnly);

    void inflateOrDisplayErrorLayout();

    void inflateOrDisplayEmptyLayout();

    void hideEmptyLayout();

    void hideErrorLayout();

    void hideLoadingLayout(boolean isNews);

    /**
     * Takes one state code; the codes AbsPullRefreshFrameLayout handles are listed on its own
     * showState.
     */
    void showState(int stateList);

    /**
     * @param state
     * @param bgType
     * @param iconId
     */
    @Deprecated
    void showState(int state, int bgType, int iconId);

    /**
     * The nullable button title, subtitle and icon URL may be left out; iconId is a drawable
     * resource.
     */
    void showState(int state, int bgType, @DrawableRes int iconId, @Nullable String btnTitle, @Nullable String subTitle, @Nullable String iconUrl);
}
