package com.tencent.news.iconfont.model;

/**
 * {@link IconFontManager}
 */
public interface IconFontProvider {

    /**
     * 初始化 iconfont 相关
     */
    void init();

    /**
     * IconFont 字体文件路径
     *
     * @return eg: iconfont/iconfont.ttf
     */
    String getFontPath();

    /**
     * 将多个字符转换为想要的 iconfont 类型
     *
     * @param text 字符串
     * @return IconFont 字符串
     */
    String resolveCode(String text);

}
