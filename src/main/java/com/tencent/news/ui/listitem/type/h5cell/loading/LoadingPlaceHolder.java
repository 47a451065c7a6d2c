/*
 * A contract for a view that switches an H5 area among loading, error and content states, with
 * hooks for style, a bottom spacer and the container to attach.
 */
package com.tencent.news.ui.listitem.type.h5cell.loading;

import android.view.ViewGroup;

public interface LoadingPlaceHolder {

    /**
     * Both implementations here return the placeholder view itself.
     */
    ViewGroup getLoadingContainer();

    /**
     * 设置底部栏是否显示
     */
    void setEmptyBottomVisibility(boolean visible);

    /**
     * 设置ui style
     */
    void setShowStyle(@H5CellPlaceHolderView.ShowStyle int showStyle);

    /**
     * 刷新成功
     */
    void showContent();

    /**
     * 刷新错误
     */
    void showError();

    /**
     * 刷新中
     */
    void showLoading();


}
