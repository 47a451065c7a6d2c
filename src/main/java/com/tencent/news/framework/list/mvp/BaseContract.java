package com.tencent.news.framework.list.mvp;

/**
 * Types shared by the list pages of the mvp framework (ListPageView, BaseListPresenter,
 * BaseListEventHandler).
 */
public interface BaseContract {

    /**
     * What a list's top refresh reports: the pull starts (START), a release asks for new data
     * (UPDATE), the refresh is over (COMPLETE); TOP_REFRESH_UPDATE asks for the data above the
     * first item of a list that loads in both directions (column and album lists).
     */
    enum TopRefresh {
        START,
        UPDATE,
        COMPLETE,
        TOP_REFRESH_UPDATE
    }
}
