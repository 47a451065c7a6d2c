/*
 * Read-only description of one action button: its id, its day, night and selected text colours,
 * font size, icon size and resource type, operation and display types, weight, scheme URL and four
 * paddings. It also carries a config object for each icon kind (iconfont, image, Lottie) and for
 * the comment input box. Dark mode is the only value with a setter, so implementations must keep
 * it writable after construction.
 */
package com.tencent.news.config;

import com.tencent.news.core.page.model.StructWidget;

public interface ActionButtonStyle extends ViewDescribable {

    /**
     * 操作按钮id
     */
    String getId();

    /**
     * 操作按钮文案颜色
     */
    String getTextColor();

    /**
     * 操作按钮字号
     */
    int getTextFontSize();

    /**
     * 操作按钮文案颜色-黑夜
     */
    String getTextNightColor();

    /**
     * 操作按钮icon宽
     */
    int getResWidth();

    /**
     * 操作按钮icon高
     */
    int getResHeight();

    /**
     * 操作按钮资源类型
     */
    int getResType();

    /**
     * 操作类型
     */
    int getOpType();

    /**
     * 展示类型
     */
    int getShowType();

    /**
     * 权重
     */
    int getWeight();

    /**
     * 打开方式
     */
    String getSchemeUrl();

    /**
     * left Padding
     */
    int getPaddingLeft();

    /**
     * right Padding
     */
    int getPaddingRight();

    /**
     * top Padding
     */
    int getPaddingTop();

    /**
     * bottom Padding
     */
    int getPaddingBottom();

    /**
     * Iconfont配置对象
     */
    ActionButtonConfig.IconfontConfig getIconfontConfig();

    /**
     * 图片配置对象
     */
    ActionButtonConfig.ImageConfig getImageConfig();

    /**
     * Lottie配置对象
     */
    ActionButtonConfig.LottieConfig getLottieConfig();

    /**
     * 评论输入框配置对象
     */
    ActionButtonConfig.InputBoxConfig getInputboxConfig();

    /**
     * 选中文字颜色-黑夜
     */
    String getSelectedTextNightColor();

    /**
     * 选中文字颜色-日间
     */
    String getSelectedTextColor();

    /**
     * Returns the StructWidget model from the page core package that is tied to this button style.
     */
    StructWidget getStructWidget();

    /**
     * 暗黑模式
     */
    int getDarkMode();

    /**
     * 暗黑模式
     */
    void setDarkMode(int darkMode);

}
