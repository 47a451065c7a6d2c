package com.tencent.news.font.api;

public final class FontApiTextService {
    /**
     * Tag keys for TextView font settings; setTag(int, Object) requires them to be resource ids.
     */
    public static final int KEY_FONT_SIZE;

    /**
     * TextView 字体 tag key
     */
    public static final int KEY_FONT_TYPE;

    public static final int KEY_FONT_STYLE;

    /**
     * Tag key whose value true marks a view whose font is not to be replaced.
     */
    public static final int FONT_TAG_KEY;

    static {
        KEY_FONT_SIZE = 2131304362;
        KEY_FONT_TYPE = 2131306097;
        KEY_FONT_STYLE = 2131306384;
        FONT_TAG_KEY = R.id.font_tag_key;
    }
}
