package com.tencent.news;

import com.tencent.news.res.R;

/**
 * Styleable attributes of ui/medal/view/share/UserHeadView (declare-styleable UserHeadView in
 * values/ui-pages.xml) and questions/view/NineGridLayout: the attribute set and the index of each
 * attribute in it.
 */
public final class ConfigUtil {
    public static final int[] userHeadViewAttrs = R.styleable.UserHeadView;
    public static final int headIconSizeAttr = R.styleable.UserHeadView_uhvHeadIconSize;
    public static final int nameColorAttr = R.styleable.UserHeadView_uhvNameColor;
    public static final int nameNightColorAttr = R.styleable.UserHeadView_uhvNameNightColor;
    public static final int nameTextSizeAttr = R.styleable.UserHeadView_uhvNameTextSize;
    public static final int vipIconSizeAttr = R.styleable.UserHeadView_uhvVipIconSize;
    public static final int vipDescTextSizeAttr = R.styleable.UserHeadView_uhvVipDescTextSize;
    public static final int vipDescColorAttr = R.styleable.UserHeadView_uhvVipDescColor;
    public static final int vipDescNightColorAttr = R.styleable.UserHeadView_uhvVipDescNightColor;

    // qa-hot-focus: questions/view/NineGridLayout (declare-styleable NineGridLayout in values/qa-hot-focus.xml)
    public static final int[] nineGridLayout = R.styleable.NineGridLayout;
    public static final int nineGridLayoutGap = R.styleable.NineGridLayout_nglGap;
    public static final int nineGridLayoutSingleImageSize = R.styleable.NineGridLayout_nglSingleImageSize;
    public static final int nineGridLayoutMaxSize = R.styleable.NineGridLayout_nglMaxSize;
    public static final int nineGridLayoutHeightToWidth = R.styleable.NineGridLayout_nglHeightToWidth;
}
