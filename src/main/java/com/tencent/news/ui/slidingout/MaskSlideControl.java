package com.tencent.news.ui.slidingout;

/**
 * 侧滑过程中更新 mask view 遮罩效果的接口
 */
public interface MaskSlideControl {

    /**
     * 禁用或恢复水平侧滑
     */
    void disableHorizontalSlide(boolean disable);

    /**
     * 刷新 Mask View 的偏移量
     */
    void refreshMaskViewDragOffset();

    /**
     * 设置 Mask View 的偏移量
     */
    void setMaskViewDragOffset(float maskOffset);

    /**
     * 是否要把侧滑滚动关联到 Activity 对应的 MaskView
     */
    void bindWithMaskView(boolean isBind);
}
