package com.tencent.news.res;

/**
 * Skin-following backgrounds of the component groups (special page cells).
 */
public final class SkinAttr {
    /** special/view/header/SpecialVerticalImageCell's plain background. */
    public static final int S_COMPONENT_GROUP_19 = R.color.s_component_group_19;
    /** special/view/header/SpecialVerticalImageCell's background for a cell without its own colours. */
    public static final int S_COMPONENT_GROUP_3 = R.color.s_component_group_3;

    private SkinAttr() {
    }
}
