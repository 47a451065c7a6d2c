package com.tencent.news.ui.view;

/**
 * 可以收起或展开的view
 */
public interface ExpandableView {

    /**
     * view现在的状态
     *
     * @return 当前view的状态
     */
    int getStatus();

    /**
     * 是否已经展开了
     *
     * @return true展开了, false未展开
     */
    boolean isExpand();

    /**
     * 如果正在收起或展开
     *
     * @return true
     */
    boolean isExpanding();

    /**
     * 收起，会有动画。
     * 如果不想有动画,则调用 {@link #immediateCollapse() }
     */
    void smoothCollapse();

    /**
     * 收起，会没有动画。
     * 如果想要收起时有个动画,则调用 {@link #smoothCollapse() }
     */
    void immediateCollapse();

}
