package com.tencent.news.basebiz;

/**
 * Resource id constants for the base business module, referenced by field name.
 */
public final class BaseBizResIdsB {
    public static final int resId1 = 2131232984;
    public static final int resId2 = 2131232632;
    public static final int resId3 = 2131232633;
    public static final int resId4 = 2131232635;
    public static final int resId5 = 2131232636;
    public static final int resId6 = 2131232637;
    // names: the right margin of a title bar icon (ui/view/titlebar/abs/TitleBarViewBuilder).
    public static final int D4 = R.dimen.D4;
    // names: BaseTitleBar's title text size.
    public static final int title_text_size = R.dimen.title_text_size;
}
