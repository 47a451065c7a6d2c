package com.tencent.news.model.pojo;

/**
 * 图片的样式枚举
 */
public enum ImageType {
    /**
     * Constants are listed from smallest to largest sizes first; code using ordinal() depends on
     * this order.
     */
    SMALL_IMAGE,    // 最小的图
    MIDDLE_IMAGE,   // 中等图
    LARGE_IMAGE,    // 较大的图
    SPLASH_IMAGE,   // splash页面的图
    EXTENDED_IMAGE, // 大图模式的图
    LIST_IMAGE,     // 列表图
    LIST_THREE_IMAGE,  // 3图模式
    LIST_LARGE_IMAGE,   // 大图模式
    LIST_ICON_IMAGE;    // Icon
}
