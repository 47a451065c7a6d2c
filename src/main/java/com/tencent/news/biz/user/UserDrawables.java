package com.tencent.news.biz.user;

/**
 * Drawable resources of the user module, taken from the R class that aapt makes from
 * src/main/res/drawable.
 */
public final class UserDrawables {
    /** ui/adapter/ViewHolderFactory: a province row's arrow while its cities show and while they are folded. */
    public static final int iconExpanded = R.drawable.city_icon_expanded;
    public static final int iconCollapsed = R.drawable.city_icon_collapsed;
    /** ui/adapter/ViewHolderFactory: the selected and the unselected mark of a row. */
    public static final int iconChecked = R.drawable.city_icon_checked;
    public static final int iconUnchecked = R.drawable.city_icon_unchecked;
    /** ui/medal/view/MedalCardView: the checkbox of a medal picked while editing. */
    public static final int checkboxSelected = R.drawable.medal_checkbox_selected;
}
