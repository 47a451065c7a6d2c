package com.tencent.news.publish;

/**
 * Styleable attributes of the publish views.
 */
public final class PublishStyleables {
    /** topic/pubweibo/view/IconFontWrapperView: its attribute set and the indexes it reads. */
    public static final int[] IconFontWrapperView = com.tencent.news.R.styleable.IconFontWrapperView;
    public static final int IconFontWrapperView_horizontal = com.tencent.news.R.styleable.IconFontWrapperView_horizontal;
    public static final int IconFontWrapperView_hideText = com.tencent.news.R.styleable.IconFontWrapperView_hideText;
}
