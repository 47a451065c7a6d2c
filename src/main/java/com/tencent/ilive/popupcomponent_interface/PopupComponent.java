package com.tencent.ilive.popupcomponent_interface;

import com.tencent.ilive.uicomponent.UIOuter;

import java.util.List;

/**
 * Contract for a popup component; the callback type it takes declares no methods of its own.
 */
public interface PopupComponent extends UIOuter {
    /**
     * 设置条目
     *
     * @param items 弹窗条目
     */
    void setItems(List<PopupItem> items);

    /**
     * 获取已设置的条目
     *
     * @return 当前的条目
     */
    List<PopupItem> getItems();

    /**
     * 设置弹窗对话框的标题
     *
     * @param title 标题文本
     */
    void setTitle(String title);

    /**
     * 设置位置
     *
     * @param position 位置
     */
    void setPosition(int position);

    /**
     * 清除所有条目
     */
    void clearItems();

    /**
     * 释放
     */
    void release();

    /**
     * 刷新弹窗
     */
    void refresh();

    /**
     * 显示弹窗数据加载中状态
     */
    void showLoading();

    /**
     * 关掉当前已显示的弹窗组件
     */
    void dismiss();

    /**
     * 设置弹窗是否可刷新
     */
    void setRefreshEnabled(boolean enabled);

    /**
     * 设置弹窗回调
     *
     * @param callback 回调
     */
    void setCallback(PopupCallback callback);
}
